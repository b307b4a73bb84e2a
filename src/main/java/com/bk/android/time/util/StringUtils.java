/*
 * Upper-cases the first character, so "abc" becomes "Abc". Null or empty input returns "", and
 * text that already starts in upper case comes back unchanged.
 */
package com.bk.android.time.util;

public class StringUtils {
	public static String capitalizeFirst(String text) {
		if (text != null && text.length() != 0) {
			char firstChar = text.charAt(0);
			if (!Character.isUpperCase(firstChar)) {
				char[] letter = text.toCharArray();
				firstChar = Character.toUpperCase(firstChar);
				letter[0] = firstChar;
				text = new String(letter);
			}
		} else {
			text = "";
		}
		return text;
	}
}
