// Stand-in for the Weibo SDK's web page object (Weibo is an outside program).
package com.sina.weibo.sdk.a;

public class d {
	/** the page's address */
	public String h;
}
