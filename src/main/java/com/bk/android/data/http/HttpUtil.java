/*
 * Builds Apache HttpClient instances with fixed timeouts and joins key/value pairs into a query
 * string. The Context overload ignores its argument and returns the same configuration. buildQuery
 * passes each value through an optional ParamEncoder and falls back to the raw value.
 */
package com.bk.android.data.http;

import android.content.Context;
import android.text.TextUtils;

import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Http帮助类
 */
public abstract class HttpUtil {

	/**
	 * 创建 Http Client
	 * @return {@link DefaultHttpClient}
	 */
	public static DefaultHttpClient createHttpClient(Context context) {
		return createHttpClient();
	}
	/**
	 * 创建 Http Client
	 * @return {@link DefaultHttpClient}
	 */
	public static DefaultHttpClient createHttpClient() {
		HttpParams httpParams = new BasicHttpParams();
		// Connect timeout is 30 seconds, read timeout is 1000 * 120 ms = 120 seconds, the socket
		// buffer is 8192 bytes, and redirects are followed automatically.
		HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
		HttpConnectionParams.setSoTimeout(httpParams, 1000 * 120);// 2分钟读超时
		HttpConnectionParams.setSocketBufferSize(httpParams, 8192);// 缓存 8K
		/* 设置重定向 */
		HttpClientParams.setRedirecting(httpParams, true);
		return new DefaultHttpClient(httpParams);
	}

	/**
	 * 拼接 Query 参数
	 * 
	 * @param paramEncoder
	 *            参数编码器，可为 null
	 * @param keyValues
	 *            参数，Key 在偶数位，Value 在其后的奇数位
	 * @return {@link String}
	 */
	public static String buildQuery(ParamEncoder paramEncoder,
			String... keyValues) {

		StringBuilder sbParamEncoded = new StringBuilder();
		// Pairs are read two at a time, so keyValues must have even length; an odd count makes
		// keyValues[index + 1] throw ArrayIndexOutOfBoundsException.
		for (int index = 0; index < keyValues.length; index += 2) {
			String paramKey = keyValues[index];
			String paramValue = keyValues[index + 1];
			// A pair with a null key or value is dropped with no separator, so (null,
			// "a","1","b",null,"c","") gives "a=1&c=".
			if (paramKey == null || paramValue == null) {
				continue;
			}

			if (sbParamEncoded.length() != 0) {
				sbParamEncoded.append("&");
			}
			sbParamEncoded.append(paramKey + "=");
			if (paramEncoder != null) {
				String paramParsed = paramEncoder.encode(paramKey, paramValue);
				// If the encoder returns null or empty, the raw value is used; an empty value
				// leaves just "key=".
				if (TextUtils.isEmpty(paramParsed)) {
					if (!TextUtils.isEmpty(paramValue)) {
						sbParamEncoded.append(paramValue);
					}
				} else {
					sbParamEncoded.append(paramParsed);
				}
			} else {
				if (!TextUtils.isEmpty(paramValue)) {
					sbParamEncoded.append(paramValue);
				}
			}
		}
		return sbParamEncoded.toString();
	}

	public static String buildQuery(String... keyValues) {
		return buildQuery((ParamEncoder) null, keyValues);
	}
}
