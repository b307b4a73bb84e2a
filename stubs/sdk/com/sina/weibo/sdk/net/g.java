// Stand-in for the Weibo SDK's request listener type (the Weibo open API is an outside service).
package com.sina.weibo.sdk.net;

/** Where an answer of the Weibo open API would go; the stand-in sends no request, so it calls none. */
public interface g {
}
