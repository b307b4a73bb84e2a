// Stand-in for the WeChat SDK's send-message request (the WeChat app is an outside program).
package com.tencent.mm.sdk.modelmsg;

public class i extends com.tencent.mm.sdk.d.a_2 {
	public WXMediaMessage c;
	/** scene: 0 chat, 1 timeline */
	public int d;

	@Override
	public int a() {
		return 2;
	}
}
