package com.bk.android.time.ui.widget.calendar;

import java.util.Date;

/**
 * The month a grid shows: its month (0-based, as Calendar.MONTH), its year, and a date in it.
 */
public class MonthDescriptor {
	private final int month;
	private final int year;
	private final Date date;

	public MonthDescriptor(int month, int year, Date date) {
		this.month = month;
		this.year = year;
		this.date = date;
	}

	public int getMonth() {
		return month;
	}

	public int getYear() {
		return year;
	}

	public Date getDate() {
		return date;
	}
}
