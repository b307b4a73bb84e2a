/*
 * Builds share messages from ShareMediaData or WebpageShareData and hands them to the SDK client
 * held in api. A subclass supplies the app id, and the constructor passes it to registerApp, so
 * api is set before any share call. shareImage and shareWebpage each fill a WXMediaMessage.
 * sendMessage then wraps it in a request with a fresh transaction string and the session flag.
 */
package com.bk.android.share;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelmsg.i;

public abstract class BaseShareHelper {

	protected Context context;
	protected com.tencent.mm.sdk.f.a_2 api;
	/**
	 * Static, so one value is shared by every instance and replaced on each setBundleInfo call;
	 * nothing here reads it.
	 */
	public static Bundle lastBundle; 

	protected abstract String getAppId();

	/**
	 * getAppId is called from this constructor before subclass field initializers run, so an
	 * override must not depend on subclass instance fields.
	 */
	public BaseShareHelper(Context context) {
		this.context = context;
		registerApp(context, getAppId());
	}

	private String buildTransaction(final String type) {
		// For "img" this gives "img" followed by the current millisecond count; two calls in the
		// same millisecond give the same string.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	private void registerApp(Context context, String appId) {
		api = com.tencent.mm.sdk.f.c.a(context, appId);
		api.a(appId);
	}

	private void sendMessage(String type, WXMediaMessage message, boolean bSession) {
		i request = new i();
		request.a = buildTransaction(type);
		request.c = message;
		request.d = bSession ? 0 : 1;// 0 - 会话，1 - 朋友圈
		api.a(request);
	}

	public void setBundleInfo(int type, String id) {
		lastBundle = new Bundle();
		lastBundle.putInt("BUNDLE_TYPE", type);
		lastBundle.putString("BUNDLE_ID", id);
	}

	/**
	 * 本地图片分享
	 * 
	 */
	public void shareImage(ShareMediaData shareData) {
		WXImageObject imgData = new WXImageObject();
		imgData.imagePath = shareData.getImagePath();
		WXMediaMessage message = new WXMediaMessage(imgData);
		if(shareData.getThumbImage() != null){
			message.setThumbImage(shareData.getThumbImage());
		}
		message.title = shareData.getTitle();
		message.description = shareData.getDescription();
		if(shareData.getThumbData() != null){
			message.thumbData = shareData.getThumbData();
		}
		sendMessage("img", message, shareData.isSession());
	}

	/**
	 * 网页分享
	 * 
	 */
	public void shareWebpage(WebpageShareData shareData) {
		WXWebpageObject webPage = new WXWebpageObject();
		webPage.webpageUrl = shareData.getUrl();
		WXMediaMessage message = new WXMediaMessage(webPage);
		if(shareData.getThumbImage() != null){
			message.setThumbImage(shareData.getThumbImage());
		}
		message.title = shareData.getTitle();
		message.description = shareData.getDescription();
		if(shareData.getThumbData() != null){
			message.thumbData = shareData.getThumbData();
		}
		sendMessage("webpage", message, shareData.isSession());
	}
}
