/*
 * Class with no fields or methods of its own.
 */
package com.bk.android.ui.widget.binding;

class EmptyHolder {
}
