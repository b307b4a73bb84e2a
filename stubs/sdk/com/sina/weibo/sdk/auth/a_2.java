// Stand-in for the Weibo SDK's access token (Weibo's sign-in is an outside service).
package com.sina.weibo.sdk.auth;

public interface a_2 {
	/** the token */
	String c();
}
