package com.bk.android.time.ui.widget.calendar;

import java.util.Date;

/**
 * Date and other state information for a single calendar cell.
 */
public class MonthCellDescriptor {

	/**
	 * The state of a range selection
	 */
	public enum RangeState {
		/**
		 * This cell is not part of a range selection.
		 */
		NONE,
		/**
		 * This cell is the first cell of a range selection.
		 */
		FIRST,
		/**
		 * This cell is in the middle of a range selection.
		 */
		MIDDLE,
		/**
		 * This cell is the last cell of a range selection.
		 */
		LAST
	}

	private final Date date;
	private final boolean currentMonth;
	private final int value;
	private boolean selected;
	private final boolean today;
	private final boolean selectable;
	private boolean highlighted;
	private RangeState rangeState;

	MonthCellDescriptor(Date date, boolean currentMonth, boolean selectable,
			boolean selected, boolean today, boolean highlighted, int value, RangeState rangeState) {
		this.date = date;
		this.currentMonth = currentMonth;
		this.selectable = selectable;
		this.highlighted = highlighted;
		this.selected = selected;
		this.today = today;
		this.value = value;
		this.rangeState = rangeState;
	}

	public boolean isCurrentMonth() {
		return currentMonth;
	}

	public boolean isToday() {
		return today;
	}

	public int getValue() {
		return value;
	}

	@Override
	public String toString() {
		return "MonthCellDescriptor{" + "date=" + date + ", value=" + value
				+ ", isCurrentMonth=" + currentMonth + ", isSelected=" + selected + ", isToday="
				+ today + ", isSelectable=" + selectable + ", isHighlighted=" + highlighted
				+ ", rangeState=" + rangeState + '}';
	}
}
