// Stand-in for the WeChat SDK's web page object (the WeChat app is an outside program).
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.MediaObject {
	public String webpageUrl;
}
