// Stand-in for the Weibo SDK's request runner (the Weibo open API is an outside service).
package com.sina.weibo.sdk.net;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends an open API request off the main thread and hands the reply to the listener on it. The
 * system property weibo.api.url, when set, names the open API's host instead of
 * https://api.weibo.com/: a run on this machine points it at its own server. The text and number
 * parameters go in the query; a picture is not sent.
 */
public class a_2 {
	private static final String HOST = "https://api.weibo.com/";

	public static void a(final String url, final h params, final String method, final g listener) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final String reply = send(url, params, method);
					main.post(new Runnable() {
						@Override
						public void run() {
							listener.a(reply);
						}
					});
				} catch (final IOException e) {
					main.post(new Runnable() {
						@Override
						public void run() {
							listener.a(e);
						}
					});
				}
			}
		}).start();
	}

	private static String send(String url, h params, String method) throws IOException {
		String local = System.getProperty("weibo.api.url");
		if (local != null && url.startsWith(HOST)) {
			url = local + url.substring(HOST.length());
		}
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, Object> entry : params.values.entrySet()) {
			if (entry.getValue() instanceof String || entry.getValue() instanceof Long) {
				query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url + "?" + query).openConnection();
		connection.setRequestMethod(method);
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + connection.getResponseCode());
		}
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
