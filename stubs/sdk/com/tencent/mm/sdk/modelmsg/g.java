// Stand-in for the WeChat SDK's authorization response (the WeChat app is an outside program).
package com.tencent.mm.sdk.modelmsg;

public class g extends com.tencent.mm.sdk.d.b {
	/** authorization code */
	public String e;
	/** state sent with the request */
	public String f;
}
