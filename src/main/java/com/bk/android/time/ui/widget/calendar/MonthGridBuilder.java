package com.bk.android.time.ui.widget.calendar;

import com.bk.android.time.ui.widget.calendar.MonthCellDescriptor.RangeState;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Builds the day cells of a month, grouped into weeks.
 */
public class MonthGridBuilder {

	private Locale locale;
	private Calendar today;//当天时间
	private List<Calendar> selectedDates;//选择的
	private Calendar maxCalendar;//最大日期
	private Calendar minCalendar;//最小日期
	private List<Calendar> highlightedDates;

	/**
	 * Dates outside [minCalendar, maxCalendar) are not selectable; the lists may be empty, not null.
	 */
	public MonthGridBuilder(Locale locale, Calendar today, List<Calendar> selectedDates,
			Calendar minCalendar, Calendar maxCalendar, List<Calendar> highlightedDates) {
		this.locale = locale;
		this.today = today;
		this.selectedDates = selectedDates;
		this.maxCalendar = maxCalendar;
		this.minCalendar = minCalendar;
		this.highlightedDates = highlightedDates;
	}

	/**
	 * Returns the weeks shown for the given month, each as a list of seven cells.
	 */
	public List<List<MonthCellDescriptor>> getMonthCells(MonthDescriptor monthDescriptor) {
		Calendar cal = Calendar.getInstance(locale);
		cal.setTime(monthDescriptor.getDate());
		List<List<MonthCellDescriptor>> cells = new LinkedList<List<MonthCellDescriptor>>();
		cal.set(Calendar.DAY_OF_MONTH, 1);
		int firstDayOfWeek = 0;
		if ((firstDayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - cal.getFirstDayOfWeek()) < 0) {
			firstDayOfWeek += 7;
		}
		cal.add(Calendar.DATE, -firstDayOfWeek);
		Calendar startOfRange = findEarliest(selectedDates);
		Calendar endOfRange = this.findLatest(selectedDates);

		while ((cal.get(Calendar.MONTH) < monthDescriptor.getMonth() + 1
				|| cal.get(Calendar.YEAR) < monthDescriptor.getYear())
				&& cal.get(Calendar.YEAR) <= monthDescriptor.getYear()) {
			List<MonthCellDescriptor> week = new LinkedList<MonthCellDescriptor>();
			cells.add(week);
			for (int c = 0; c < 7; c++) {
				Date date = cal.getTime();
				boolean isCurrentMonth = cal.get(Calendar.MONTH) == monthDescriptor.getMonth();
				boolean isSelected = isCurrentMonth
						&& containsDay(selectedDates, cal);
				boolean isSelectable = isCurrentMonth
						&& isCalendarInRange(cal, minCalendar, maxCalendar)
						&& isDateSelectable(date);

				boolean isToday = isSameDay(cal, today);
				boolean isHighlighted = containsDay(highlightedDates, cal);
				int value = cal.get(Calendar.DAY_OF_MONTH);
				RangeState rangeState = RangeState.NONE;
				if (selectedDates.size() > 1) {
					if (isSameDay(startOfRange, cal)) {
						rangeState = RangeState.FIRST;
					} else if (isSameDay(findLatest(selectedDates), cal)) {
						rangeState = RangeState.LAST;
					} else if (isCalendarInRange(cal, startOfRange, endOfRange)) {
						rangeState = RangeState.MIDDLE;
					}
				}

				week.add(new MonthCellDescriptor(
						date,
						isCurrentMonth,
						isSelectable,
						isSelected,
						isToday,
						isHighlighted,
						value,
						rangeState));

				cal.add(Calendar.DATE, 1);
			}
		}

		return cells;
	}

	/**
	 * Sorts the list and returns its earliest entry, or null if the list is empty.
	 */
	private static Calendar findEarliest(List<Calendar> selectedCals) {
		if (selectedCals == null || selectedCals.size() == 0)
			return null;

		Calendar earliest = null;
		Collections.sort(selectedCals);
		earliest = selectedCals.get(0);

		return earliest;
	}

	/**
	 * Sorts the list and returns its latest entry, or null if the list is empty.
	 */
	private static Calendar findLatest(List<Calendar> selectedCals) {
		if (selectedCals == null || selectedCals.size() == 0)
			return null;

		Calendar latest = null;
		Collections.sort(selectedCals);
		latest = selectedCals.get(selectedCals.size() - 1);
		return latest;
	}

	private static boolean isSameDay(Calendar cal, Calendar selectedDate) {
		return cal.get(Calendar.MONTH) == selectedDate.get(Calendar.MONTH)
				&& cal.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR)
				&& cal.get(Calendar.DAY_OF_MONTH) == selectedDate.get(Calendar.DAY_OF_MONTH);
	}

	private static boolean isCalendarInRange(Calendar cal, Calendar start, Calendar end) {
		return isDateInRange(cal.getTime(), start, end);
	}

	private boolean isDateSelectable(Date date) {

		return false;
	}

	static boolean isDateInRange(Date date, Calendar start, Calendar end) {
		Date startTime = start.getTime();
		return (date.equals(startTime) || date.after(startTime)) && date.before(end.getTime());
	}

	/**
	 * Checks whether the list contains a calendar on the same day as the target,
	 * ignoring the time of day.
	 */
	private static boolean containsDay(List<Calendar> selectedCals, Calendar targetCal) {
		for (Calendar calendar : selectedCals) {
			if (isSameDay(targetCal, calendar)) {
				return true;
			}
		}
		return false;
	}
}
