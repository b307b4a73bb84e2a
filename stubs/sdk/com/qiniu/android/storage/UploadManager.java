// Stand-in for the Qiniu upload SDK's uploader: posts the file as multipart form data (token, key, file) to the configured address.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class UploadManager {
	private static final String BOUNDARY = "----qiniu-upload-boundary";
	private final Configuration config;

	public UploadManager(Configuration config) {
		this.config = config;
	}

	/** Uploads on a worker thread; the handler is called on the main thread. */
	public void put(final String filePath, final String key, final String token,
			final UpCompletionHandler handler, UploadOptions options) {
		// This stub ignores the options argument and always sends the whole file in one form post.
		// The Qiniu SDK applies the params, mime type and progress handler of an UploadOptions,
		// and it switches to chunked resumable upload for files above its size threshold.
		new Thread("qiniu-upload") {
			@Override
			public void run() {
				ResponseInfo info;
				JSONObject response = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(config.uploadUrl).openConnection();
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
					writeBody(connection.getOutputStream(), filePath, key, token);
					int status = connection.getResponseCode();
					String body = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
					response = body.isEmpty() ? null : new JSONObject(body);
					info = new ResponseInfo(status, status == 200 ? null : response == null ? body : response.optString("error"));
				} catch (Exception e) {
					info = new ResponseInfo(-1, e.toString());
				}
				final ResponseInfo result = info;
				final JSONObject reply = response;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						handler.complete(key, result, reply);
					}
				});
			}
		}.start();
	}

	private static void writeBody(OutputStream out, String filePath, String key, String token) throws IOException {
		String head = "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=";
		out.write((head + "\"token\"\r\n\r\n" + token + "\r\n" + head + "\"key\"\r\n\r\n" + key + "\r\n" + head
				+ "\"file\"; filename=\"" + new File(filePath).getName() + "\"\r\n\r\n").getBytes("UTF-8"));
		InputStream in = new FileInputStream(filePath);
		try {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		out.close();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (in != null) {
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
		}
		return out.toString("UTF-8");
	}
}
