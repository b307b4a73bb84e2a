package com.bk.android.time.ui.widget;

/**
 * Told which cell of a CalendarGridView was tapped; the position is the item's index in the data.
 */
public interface CalendarItemClickListener {
    public void onCalendarItemClick(CalendarGridView gridView, int position);
}
