// Stand-in for the Weibo SDK's request listener type (the Weibo open API is an outside service).
package com.sina.weibo.sdk.net;

import java.io.IOException;

/** Where an answer of the Weibo open API goes, on the main thread. */
public interface g {
	/** the reply's text */
	void a(String reply);

	/** the request failed */
	void a(IOException e);
}
