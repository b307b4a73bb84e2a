/*
 * Holds the title, description, destination flag and optional thumbnail and image path that
 * BaseShareHelper reads when building a message; thumbnail fields and imagePath stay null until
 * set, and BaseShareHelper skips null thumbnails.
 */
package com.bk.android.share;

import android.graphics.Bitmap;

public class ShareMediaData {
	/**
	 * The true default never survives construction, since the only constructor assigns session.
	 */
	private boolean session = true;//是否发送到会话、朋友圈
	private String title;//标题
	private String description;//描述
	private byte[] thumbData;
	private Bitmap thumbImage;// 位图对象
	private String imagePath;

	public ShareMediaData(String title, String description, boolean session) {
		this.title = title;
		this.description = description;
		this.session = session;
	}
	
	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	
	public void setSession(boolean isSession) {
		session = isSession;
	}
	
	/**
	 * Stores the array reference itself, so later changes to the array show through.
	 */
	public void setThumbData(byte[] bytes) {
		thumbData = bytes;
	}
	
	public void setThumbImage(Bitmap bitmap) {
		thumbImage = bitmap;
	}
	
	public boolean isSession() {
		return session;
	}
	
	public String getTitle() {
		return title;
	}
	
	public String getDescription() {
		return description;
	}
	
	public byte[] getThumbData() {
		return thumbData;
	}
	
	public Bitmap getThumbImage() {
		return thumbImage;
	}
}
