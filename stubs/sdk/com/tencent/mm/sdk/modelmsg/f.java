// Stand-in for the WeChat SDK's authorization request (the WeChat app is an outside program).
package com.tencent.mm.sdk.modelmsg;

public class f extends com.tencent.mm.sdk.d.a_2 {
	/** scope */
	public String c;
	/** state, echoed back in the response */
	public String d;

	@Override
	public int a() {
		return 1;
	}
}
