/*
 * Callback that CalendarItem fires, through a weak reference, after each setter.
 */
package com.bk.android.time.ui.widget;

public interface ItemChangeListener {
    public void onDataChanged();
}
