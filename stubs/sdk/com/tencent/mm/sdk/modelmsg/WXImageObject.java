// Stand-in for the WeChat SDK's image object (the WeChat app is an outside program).
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject implements WXMediaMessage.MediaObject {
	public String imagePath;
}
