/*
 * Describes one HTTP request: its method, its URL, and either a raw body or parameters, plus an
 * optional progress listener. MultipartEntity reads its string parameters and reports upload
 * progress back through reportProgress.
 */
package com.bk.android.data.http;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class RequestData {

	/**
	 * Held weakly so the request does not keep the listener alive; once the listener is collected,
	 * reports are dropped.
	 */
	private WeakReference<ProgressListener> listener;
	private String method;

	private String body;
	private String url;
	private HashMap<String, String> stringParams;
	private HashMap<String, Object> objectParams;

	public RequestData(String method, String body, String url) {
		this.method = method;
		this.body = body;
		this.url = url;
	}

	/**
	 * POST with object parameters kept as given; stringParams stays null, which makes the
	 * MultipartEntity constructor throw.
	 */
	public RequestData(String url, HashMap<String, Object> params) {
		method = "POST";
		this.url = url;
		objectParams = params;
	}

	/**
	 * Values are held as text; a value naming a local file goes out as a file part through
	 * MultipartEntity. Null values are dropped.
	 */
	public RequestData(String method, HashMap<String, ?> params,
			String url) {
		this.method = method;
		stringParams = new HashMap<String, String>();
		for (Map.Entry<String, ?> entry : params.entrySet()) {
			if (entry.getValue() != null) {
				stringParams.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		this.url = url;
	}

	public void setProgressListener(ProgressListener listener) {
		this.listener = new WeakReference<ProgressListener>(listener);
	}

	public String getUrl() {
		return url;
	}

	public void reportProgress(int progress, int total) {
		// Does nothing until setProgressListener has been called, or after the listener has been
		// collected.
		if (listener != null && listener.get() != null) {
			listener.get().onProgress(progress, total);
		}
	}

	public String getMethod() {
		return method;
	}

	public String getBody() {
		return body;
	}

	public HashMap<String, String> getStringParams() {
		return stringParams;
	}

	public HashMap<String, Object> getObjectParams() {
		return objectParams;
	}

}
