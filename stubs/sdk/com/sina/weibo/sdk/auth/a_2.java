// Stand-in for the Weibo SDK's access token (Weibo's sign-in is an outside service).
package com.sina.weibo.sdk.auth;

/** What the Weibo app answers when it authorises the app: the user's token and uid. */
public class a_2 {
	private final String token;
	private final String uid;

	public a_2(String token, String uid) {
		this.token = token;
		this.uid = uid;
	}

	/** the token */
	public String c() {
		return token;
	}

	/** the user's uid */
	public String b() {
		return uid;
	}
}
