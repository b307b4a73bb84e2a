/*
 * Formats timestamps and durations as short text: a relative age such as "2小时前", a zero-padded
 * clock string, or a date built from a pattern.
 */
package com.bk.android.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils 
{
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
	
	public static String formatRelativeTime(long date) {
		return formatRelativeTime(date, "天", "小时", "分钟", "前", "刚刚");
	}
	
	public static String formatRelativeTime(long date, String day, String hour, String minute, String preStr, String lastStr) {
		int bitNum = (date + "").length();
		// Only the digit count decides the unit: a 10-digit value is multiplied by 1000, and any
		// other length is used as milliseconds.
		if (bitNum == 10) {// 10位数的时间精度是秒，需要转化为毫秒
			date = date * 1000L;
		}
		long delta = System.currentTimeMillis() - date;
		int dDay = (int) (delta / (1000 * 60 * 60 * 24));
		int dHour = (int) (delta / (1000 * 60 * 60));
		int dMinute = (int) (delta / (1000 * 60));
		String time = lastStr;
		// The largest unit wins: a 90-minute gap gives dHour 1 and "1小时前"; more than 3 days gives
		// a yyyy-MM-dd date; under one minute, or a future time with negative delta, gives
		// lastStr.
		if (dDay > 0) {
			if (dDay > 3) {
				time = formatDate("yyyy-MM-dd", date);
			} else {
				time = dDay + day + preStr;
			}
		} else if (dHour > 0) {
			time = dHour + hour + preStr;
		} else if (dMinute > 0) {
			time = dMinute + minute + preStr;
		}
		return time;
	}

	/**
	 * 时间长度格式化，mCount 为毫秒数
	 *
	 * @param mCount
	 * @return 形如"02:02:02"
	 */
	public static String formatDuration(long mCount, String joinStr, boolean hour) {
		// Whole seconds only; e.g. 3723000 ms gives 1 h, 2 min, 3 s, so "01:02:03", and 123000 ms
		// with hour false gives "02:03"; hours of 10 or more are neither padded nor capped.
		int length = (int) (mCount / 1000);// 时间长度 1 为 1 秒
		int secLength = length % 60; // 获取秒数
		int minLength = (length % 3600) / 60; // 获取分数
		int hourLength = length / 3600;
		String houStr = "";
		if (hourLength > 0) {
			if (hourLength < 10) {
				houStr = "0" + hourLength + joinStr;
			} else {
				houStr = hourLength + joinStr;
			}
		} else if (hour) {
			houStr = "00" + joinStr;
		}
		String minStr = houStr;
		if (minLength < 10) {
			minStr += "0" + minLength;
		} else {
			minStr += minLength;
		}
		if (secLength < 10) {
			minStr += joinStr + "0" + secLength;
		} else {
			minStr += joinStr + secLength;
		}
		return minStr;
	}

	public static String formatDuration(long mCount, boolean hour) {
		return formatDuration(mCount, ":", hour);
	}

	public static String formatDate(String patten, long date) {
		SimpleDateFormat sdf = new SimpleDateFormat(patten);
		return sdf.format(new Date(date));
	}
}
