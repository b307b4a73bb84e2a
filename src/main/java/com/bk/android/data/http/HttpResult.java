/*
 * Carries one HTTP exchange: request and response headers, raw body bytes, body text and content
 * type.
 */
package com.bk.android.data.http;

import org.apache.http.Header;
import org.apache.http.util.ByteArrayBuffer;

public class HttpResult {

	public Header[] responseHeaders;
	public Header[] requestHeaders;

	public ByteArrayBuffer buffer; 

	public String text = "";
	public String contentType;
}
