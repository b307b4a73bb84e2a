/*
 * Declares an empty package-private class with no members.
 */
package com.bk.android.app.observer;

class ObserverUtil {

}
