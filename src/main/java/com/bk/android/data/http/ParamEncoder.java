/*
 * Turns one query parameter's value into the text that buildQuery appends after "key=".
 */
package com.bk.android.data.http;

public interface ParamEncoder {
	String encode(String key, String value);
}
