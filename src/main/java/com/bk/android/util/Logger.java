/*
 * Sends log lines to logcat only while debugEnabled is true, and separately hands them to
 * writeToFile whatever that flag is. Overloads without a tag use tagPrefix. configure sets prefix,
 * flag and file path together.
 */
package com.bk.android.util;

import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {

	private static String tagPrefix = "mk";

	/**
	 * Empty by default, so nothing reaches a file until configure supplies a path.
	 */
	private static String logFilePath = "";

	public static boolean debugEnabled = false;

	/**
	 * Month, day and time with milliseconds, no year, used only for file entries.
	 */
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
	
	public static void verbose(String msg) {
		verbose(tagPrefix, msg);
	}

	public static void verbose(String tag, String msg) {
		if (debugEnabled)
			Log.v(tag, msg);
		appendToFile(tag, msg);
	}

	public static void debug(String tag, String msg) {
		if (debugEnabled)
			Log.d(tag, msg);
		appendToFile(tag, msg);
	}

	public static void info(String msg) {
		info(tagPrefix, msg);
	}

	public static void info(String tag, String msg) {
		info(tag, msg, null);
	}

	public static void info(String tag, String msg, Throwable tr) {
		if (debugEnabled) {
			Log.i(tag, msg, tr);
		}
		writeToFile(tag, msg, tr);
	}

	public static void warn(String tag, String msg) {
		warn(tag, msg, null);
	}

	public static void warn(String msg, Throwable tr) {
		warn(tagPrefix, msg, tr);
	}

	public static void warn(String tag, String msg, Throwable tr) {
		if (debugEnabled) {
			Log.w(tag, msg, tr);
		}
		writeToFile(tag, msg, tr);
	}

	public static void error(String msg) {
		error(tagPrefix, msg);
	}

	public static void error(String tag, String msg) {
		error(tag, msg, null);
	}

	public static void error(String msg, Throwable tr) {
		error(tagPrefix, msg, tr);
	}

	public static void error(String tag, String msg, Throwable tr) {
		if (debugEnabled) {
			Log.e(tag, msg, tr);
		}
		writeToFile(tag, msg, tr);
	}

	public static void configure(String tagPrefix,  boolean debugEnabled, String logfile) {
		Logger.tagPrefix = tagPrefix;
		Logger.debugEnabled = debugEnabled;
		Logger.logFilePath = logfile;
	}

	private static void appendToFile(String tag, String msg) {
		writeToFile(tag, msg, null);
	}

	// 仅记录 "HttpConnect" 标签的日志到文件
	private static void writeToFile(String tag, String msg, Throwable tr) {
		// A non-empty path is needed as well as the tag; each entry is a timestamp, tag and
		// message line, followed by the stack trace when tr is given, appended through
		// FileUtils.writeFile.
		if (!TextUtils.isEmpty(logFilePath) && "HttpConnect".equals(tag)) {
			StringBuilder sb = new StringBuilder();
			sb.append(timeFormat.format(new Date()));
			sb.append(": ");
			sb.append(tag);
			sb.append(": ");
			sb.append(msg);
			sb.append("\n");
			if (null != tr) {
				sb.append(Log.getStackTraceString(tr));
				sb.append("\n");
			}
			FileUtils.writeFile(sb.toString(), logFilePath);
		}
	}
}
