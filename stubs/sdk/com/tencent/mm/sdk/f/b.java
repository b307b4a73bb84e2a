// Stand-in for the WeChat SDK's event handler (the WeChat app is an outside program).
package com.tencent.mm.sdk.f;

public interface b {
	void a(com.tencent.mm.sdk.d.a_2 request);

	void a(com.tencent.mm.sdk.d.b response);
}
