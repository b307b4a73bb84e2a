// Stand-in for the QQ Connect SDK's listener type (QQ is an outside program).
package com.tencent.tauth;

import org.json.JSONObject;

/** Where the QQ app's answer to a request goes. */
public interface b {
	/** a completed request's answer; a log-in's carries "openid" and "access_token" */
	void a(JSONObject answer);
}
