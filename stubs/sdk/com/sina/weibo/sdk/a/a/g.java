// Stand-in for the Weibo SDK's share request (Weibo is an outside program).
package com.sina.weibo.sdk.a.a;

import com.sina.weibo.sdk.a.h;

public class g {
	/** transaction */
	public String a;
	/** message */
	public h b;
}
