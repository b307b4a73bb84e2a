/*
 * Declares an empty package-private class with no members.
 */
package com.bk.android.time.model.lightweight;

class LightweightStub {

}
