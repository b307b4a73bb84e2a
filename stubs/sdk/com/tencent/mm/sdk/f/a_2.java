// Stand-in for the WeChat SDK's API interface (the WeChat app is an outside program).
package com.tencent.mm.sdk.f;

public interface a_2 {
	/** registers the app id; false when the WeChat app is not installed */
	boolean a(String appId);

	/** sends a request to the WeChat app; false when it is not installed */
	boolean a(com.tencent.mm.sdk.d.a_2 request);
}
