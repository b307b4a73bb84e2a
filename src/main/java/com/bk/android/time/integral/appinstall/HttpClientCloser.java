/*
 * Releases a download's connection by shutting down the HttpClient's connection manager, and does
 * nothing when the client is null; close does not use the owner field.
 */
package com.bk.android.time.integral.appinstall;

import com.bk.android.download.ConnectionReleaser;

import org.apache.http.impl.client.DefaultHttpClient;

class HttpClientCloser implements ConnectionReleaser {
	final DownloadHttpTask owner;
	final DefaultHttpClient client;
	HttpClientCloser(DownloadHttpTask owner, DefaultHttpClient client) {
		this.owner=owner;
		this.client=client;
	}

	@Override
	public void close()
	{
		if (client!=null) {
			client.getConnectionManager().shutdown();
		}
	}
}
