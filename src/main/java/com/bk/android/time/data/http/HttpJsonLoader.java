/*
 * Fetches a URL with an HTTP GET and returns the body of a 200 response as text. loadJson can also
 * parse that text with Gson into a requested class. Each fetch builds a client with
 * HttpUtil.createHttpClient and shuts it down afterwards. Failures are logged and give null rather
 * than an exception.
 */
package com.bk.android.time.data.http;

import android.content.Context;
import android.text.TextUtils;

import com.bk.android.app.BaseApp;
import com.bk.android.data.http.HttpUtil;
import com.bk.android.util.Logger;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.ByteArrayBuffer;

public class HttpJsonLoader extends HttpUtil {
	private final static String TAG = HttpJsonLoader.class.getSimpleName();
	/**
	 * Created lazily by getInstance and then shared.
	 */
	private static HttpJsonLoader instance;
	private static String emptyText = "";

	private HttpJsonLoader() {
		super();
	}

	public static synchronized HttpJsonLoader getInstance() {
		if (instance == null) {
			instance = new HttpJsonLoader();
		}
		return instance;
	}

	private Context getContext() {
		return BaseApp.getAppContext();
	}

	/**
	 * Returns null when fetchText gives null or empty text or when Gson cannot parse it; parse
	 * exceptions are logged, not thrown.
	 */
	public <T> T loadJson(String url, Class<T> classOfT) {
		T tmp = null;
		String text = fetchText(url);

		if (!TextUtils.isEmpty(text)) {
			try {
				tmp = new Gson().fromJson(text, classOfT);
			} catch (Exception e) {
				Logger.error(TAG, e);
			}
		}
		return tmp;
	}

	/**
	 * Returns null for a non-200 status, for any exception, or for a 200 response without an
	 * entity.
	 */
	public String fetchText(String url) {
		String result = null;
		Logger.info(TAG, "request pre URL=" + url);
		DefaultHttpClient httpClient = null;
		InputStream inputStream = null;
		try {
			HttpEntity httpEntity = null;
			httpClient = createHttpClient(getContext());
			HttpUriRequest request = new HttpGet(url);
			Logger.info(TAG, "request pre URL: " + request.getURI());
			Logger.info(TAG, "request pre request header start");
			for (Header header : request.getAllHeaders()) {
				Logger.info(TAG,
						"request pre header=" + header.getName() + ":" + header.getValue());
			}
			Logger.info(TAG, "request pre request header end");
			HttpResponse response = httpClient.execute(request);
			int httpCode = response.getStatusLine().getStatusCode();
			Logger.info(TAG, "request post http code=" + httpCode);
			switch (httpCode) {
				// Only status 200 reads a body.
				case HttpStatus.SC_OK: {// 正常返回
					for (Header hr : response.getAllHeaders()) {
						Logger.info(TAG, "request post " + hr.getName() + ":" + hr.getValue());
					}

					httpEntity = response.getEntity();
					if (httpEntity != null) {
						inputStream = httpEntity.getContent();
						ByteArrayBuffer bab = null;
						// available() counts only the bytes readable without blocking, so this log
						// may show less than the full body.
						Logger.info(TAG, "request post in lenght=" + inputStream.available());

						// The body is read in 102400-byte chunks and each chunk is appended to a
						// growing buffer until read returns -1.
						byte[] bytes = new byte[1024 * 100];
						bab = new ByteArrayBuffer(bytes.length);
						int readLength = 0;
						while ((readLength = inputStream.read(bytes)) != -1) {
							bab.append(bytes, 0, readLength);
							bytes = new byte[1024 * 100];
						}

						Logger.info(TAG, "request post bab length=" + bab.length());
						// The bytes are decoded with the platform default charset; the response's
						// declared charset is not used.
						result = new String(bab.toByteArray());
						Logger.info(TAG, "reulst" + result);
					}
					break;
				}
				default: {
					// Every other status aborts the request and returns null; the finally block
					// still runs and shuts down the client.
					request.abort();
					return null;
				}

			}
		} catch (Exception e) {
			Logger.error(TAG, e);
		} finally {
			// The stream is closed and the connection manager shut down on every path, so no
			// client outlives a single call.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {

				}
			}
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return result;
	}
}
