package com.bk.android.time.data.http;

import com.bk.android.app.BaseApp;
import com.bk.android.data.http.HttpResult;
import com.bk.android.data.http.HttpUtil;
import com.bk.android.data.http.MultipartEntity;
import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.BaseEntity;
import com.bk.android.time.util.DeviceInfo;
import com.bk.android.util.Logger;
import com.google.gson.Gson;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.ByteArrayBuffer;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Carries the app's requests to its server (ApiUrls) and reads the JSON replies.
 * <ul>
 * <li>API method (new RequestData(method, map)): POST to apicenter/METHOD, the map as a form.</li>
 * <li>Path (new RequestData(httpMethod, body, path)): the body, a query built by buildQuery, goes
 * after "?" for a GET and as a form for a POST.</li>
 * <li>Path and map (new RequestData("POST", map, path)): POST as multipart/form-data, files as
 * file parts.</li>
 * </ul>
 * While a user is logged in, every request carries user_token; every request to the app's server
 * carries the header x-client-info, the device and client facts (DeviceInfo.toJson).
 */
public class HttpDataClient extends HttpUtil {
	private static final String TAG = "HttpDataClient";
	private static HttpDataClient instance;
	/** Server clock minus ours, in ms, from the last reply's Date header. */
	private static Long serverTimeOffset;
	/** Set by a request that got no reply; only the first such failure is reported. */
	private static boolean failed;

	private final Set<HttpUriRequest> pending = Collections.synchronizedSet(new HashSet<HttpUriRequest>());

	public static synchronized HttpDataClient getInstance() {
		if (instance == null) {
			instance = new HttpDataClient();
		}
		return instance;
	}

	/**
	 * The server's clock now, or null before any reply told it.
	 */
	public static Long getServerTime() {
		Long offset = serverTimeOffset;
		return offset == null ? null : System.currentTimeMillis() + offset;
	}

	/**
	 * Aborts the requests under way.
	 */
	public static void clearPendingState() {
		HttpDataClient client = getInstance();
		synchronized (client.pending) {
			for (HttpUriRequest request : client.pending) {
				request.abort();
			}
			client.pending.clear();
		}
	}

	public static void resetFailedFlag() {
		failed = false;
	}

	/**
	 * @return the reply; for an HTTP error a cls entity with code "0" and the HTTP code; null when
	 *         no reply came or it could not be read
	 */
	public <T> T request(RequestData rq, Class<T> cls) {
		ApiUrls urls = ApiUrls.getInstance();
		String url = (rq.getObjectParams() != null ? urls.getApiUrl() : urls.getRootUrl()) + rq.getUrl();
		String token = UserPrefs.isLoggedIn() ? UserPrefs.getToken() : null;
		String params = rq.getObjectParams() != null ? String.valueOf(rq.getObjectParams())
				: rq.getStringParams() != null ? String.valueOf(rq.getStringParams()) : rq.getBody();
		boolean report = !"submiterror".equals(rq.getUrl());
		T reply = null;
		try {
			HttpResult result = new HttpResult();
			int status = send(url, rq, token, result);
			if (status == HttpStatus.SC_OK) {
				reply = new Gson().fromJson(result.text, cls);
			} else if (BaseEntity.class.isAssignableFrom(cls)) {
				BaseEntity<?> entity = (BaseEntity<?>) cls.newInstance();
				entity.setCode("0");
				entity.setHttpCode(String.valueOf(status));
				reply = cls.cast(entity);
			}
		} catch (Exception e) {
			Logger.error(TAG, "request failed: " + url, e);
			if (report && !failed) {
				failed = true;
				AbsNetDataRequest.uploadError(null, params, e.toString(), rq.getUrl());
			}
		}
		if (report && reply instanceof BaseEntity) {
			AbsNetDataRequest.reportError((BaseEntity<?>) reply, params, rq.getUrl());
		}
		return reply;
	}

	/**
	 * Sends the request to an address of any site, without user_token. The body is kept only for
	 * HTTP 200.
	 */
	public HttpResult executeAt(String url, RequestData rq) throws IOException {
		HttpResult result = new HttpResult();
		send(url, rq, null, result);
		return result;
	}

	private int send(String url, RequestData rq, String token, HttpResult result) throws IOException {
		HttpUriRequest request;
		if (rq.getObjectParams() != null) {
			ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
			for (Map.Entry<String, Object> entry : rq.getObjectParams().entrySet()) {
				if (entry.getValue() != null) {
					pairs.add(new BasicNameValuePair(entry.getKey(), String.valueOf(entry.getValue())));
				}
			}
			if (token != null && !rq.getObjectParams().containsKey("user_token")) {
				pairs.add(new BasicNameValuePair("user_token", token));
			}
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
			request = post;
		} else if (rq.getStringParams() != null) {
			if (token != null && !rq.getStringParams().containsKey("user_token")) {
				rq.getStringParams().put("user_token", token);
			}
			HttpPost post = new HttpPost(url);
			post.setEntity(new MultipartEntity(rq));
			request = post;
		} else {
			String body = rq.getBody() == null ? "" : rq.getBody();
			if (token != null) {
				body = (body.isEmpty() ? "" : body + "&") + "user_token=" + token;
			}
			if ("POST".equalsIgnoreCase(rq.getMethod())) {
				HttpPost post = new HttpPost(url);
				StringEntity entity = new StringEntity(body, "UTF-8");
				entity.setContentType("application/x-www-form-urlencoded; charset=UTF-8");
				post.setEntity(entity);
				request = post;
			} else {
				request = new HttpGet(body.isEmpty() ? url : url + "?" + body);
			}
		}
		if (url.startsWith(ApiUrls.getInstance().getBaseUrl())) {
			// The device and client facts (the client's version among them) go to the app's own server.
			request.setHeader("x-client-info", DeviceInfo.getInstance(BaseApp.getAppContext()).toJson());
		}
		result.requestHeaders = request.getAllHeaders();
		DefaultHttpClient client = createHttpClient();
		pending.add(request);
		try {
			HttpResponse response = client.execute(request);
			int status = response.getStatusLine().getStatusCode();
			result.responseHeaders = response.getAllHeaders();
			readServerTime(response.getFirstHeader("Date"));
			HttpEntity entity = response.getEntity();
			if (status == HttpStatus.SC_OK && entity != null) {
				result.contentType = entity.getContentType() == null ? null : entity.getContentType().getValue();
				ByteArrayBuffer buffer = new ByteArrayBuffer(8192);
				InputStream in = entity.getContent();
				try {
					byte[] bytes = new byte[8192];
					for (int n; (n = in.read(bytes)) != -1;) {
						buffer.append(bytes, 0, n);
					}
				} finally {
					in.close();
				}
				result.buffer = buffer;
				result.text = new String(buffer.toByteArray(), "UTF-8");
			}
			return status;
		} finally {
			pending.remove(request);
			client.getConnectionManager().shutdown();
		}
	}

	private static void readServerTime(Header date) {
		if (date == null) {
			return;
		}
		SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		try {
			serverTimeOffset = format.parse(date.getValue()).getTime() - System.currentTimeMillis();
		} catch (java.text.ParseException e) {
			Logger.warn(TAG, "bad Date header: " + date.getValue());
		}
	}
}
