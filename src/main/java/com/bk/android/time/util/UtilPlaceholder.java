/*
 * Empty package-private class with no members or behaviour.
 */
package com.bk.android.time.util;

class UtilPlaceholder {}
