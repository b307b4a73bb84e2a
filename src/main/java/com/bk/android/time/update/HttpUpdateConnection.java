/*
 * Adapts one Apache HTTP GET to the update library's Connection: execute sends the prepared
 * request on the client, and close shuts down the client's connection manager, after which this
 * client can no longer send requests.
 */
package com.bk.android.time.update;

import com.bk.android.update.Connection;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.IOException;

class HttpUpdateConnection implements Connection {
	final DefaultHttpClient client;
	final HttpGet request;
	final HttpUpdateConnectionFactory factory;

	HttpUpdateConnection(HttpUpdateConnectionFactory factory, DefaultHttpClient client, HttpGet request) {
		this.factory=factory;
		this.client = client;
		this.request = request;
	}

	@Override
	public void close() {
		if (client != null) {
			client.getConnectionManager().shutdown();
		}
	}

	@Override
	public HttpResponse execute() throws IOException {
		return client.execute(request);
	}
}
