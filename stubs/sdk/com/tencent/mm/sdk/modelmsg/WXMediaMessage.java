// Stand-in for the WeChat SDK's media message (the WeChat app is an outside program).
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {
	/** What a message carries: an image or a web page. */
	public interface MediaObject {
	}

	public MediaObject mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;

	public WXMediaMessage(MediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	/** Stores the thumbnail as JPEG bytes in thumbData. */
	public void setThumbImage(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		thumbData = out.toByteArray();
	}
}
