/*
 * Adds the link that shareWebpage puts in the message; shareWebpage does not read imagePath.
 */
package com.bk.android.share;

public class WebpageShareData  extends ShareMediaData {
	private String url;

	public WebpageShareData(String url, String title, String description, boolean session) {
		super(title, description, session);
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
