/*
 * Holds process-wide mutable download settings as static fields: thread count, priority, retry
 * limit, service class and pluggable callbacks, with integer defaults set here and the other
 * fields null until assigned.
 */
package com.bk.android.download;

public class DownloadSettings {
	/**
	 * 多线程下载线程数
	 */
	public static int threadCount = 3;
	/**
	 * 下载优先级
	 */
	public static int priority = 1;
	/**
	 * 下载失败重试次数
	 */
	public static int retryLimit = 3;
	/**
	 * 下载service
	 */
	public static Class<?> downloadServiceClass;

	public static MessageListener messageListener;

	public static DatabaseCallback databaseCallback;

	public static TaskFactory taskFactory;

}
