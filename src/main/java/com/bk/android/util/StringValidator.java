/*
 * Checks phone numbers and e-mail addresses against precompiled patterns; null input is never
 * valid.
 */
package com.bk.android.util;

import java.util.regex.Pattern;

/**
 * 字符串格式校验
 */
public class StringValidator {
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	/**
	 * 11 位手机号，以 1 开头
	 */
	public static boolean isPhone(String str) {
		return str != null && PHONE.matcher(str).matches();
	}

	public static boolean isEmail(String str) {
		return str != null && EMAIL.matcher(str).matches();
	}
}
