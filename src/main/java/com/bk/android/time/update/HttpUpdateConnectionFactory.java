/*
 * Builds update download connections: each call makes a fresh HTTP client from HttpUtil and a GET
 * for the given url, so each Connection owns its own client and closing it affects no other.
 */
package com.bk.android.time.update;

import android.content.Context;

import com.bk.android.data.http.HttpUtil;
import com.bk.android.update.Connection;
import com.bk.android.update.ConnectionFactory;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class HttpUpdateConnectionFactory implements ConnectionFactory {

	@Override
	public Connection createConnection(Context context,
			String url) {
		DefaultHttpClient client = HttpUtil.createHttpClient(context);
		HttpGet request = new HttpGet(url);
		return new HttpUpdateConnection(this, client, request);
	}
}
