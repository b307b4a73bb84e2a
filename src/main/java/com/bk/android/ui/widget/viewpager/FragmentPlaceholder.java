/*
 * Empty package-private class with no fields or methods.
 */
package com.bk.android.ui.widget.viewpager;

class FragmentPlaceholder {
}
