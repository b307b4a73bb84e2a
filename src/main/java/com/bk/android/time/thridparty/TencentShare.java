/*
 * Builds parameter bundles for three kinds of share: a local image, a web page, and a web page
 * with several images. Each bundle goes, with the caller's activity and listener, to one SDK
 * object that is created once. A lazily created single instance holds that object and the app name
 * read from resources, so every call after the first getInstance reuses both. Web-page titles and
 * summaries are shortened, and a missing image falls back to the server logo, before the bundle is
 * built.
 */
package com.bk.android.time.thridparty;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bk.android.time.data.http.ApiUrls;
import com.lion.belle.R;
import com.tencent.tauth.b;
import com.tencent.tauth.c;

import java.util.ArrayList;

/** 
 * @ClassName: TencentShare 
 * @Description: QQ分享类
 */
public class TencentShare {
	private static TencentShare instance = null;
	
	private c tencentApi = null;

	private String appName = "";
	
	/**
	 * The app name is read once here and is attached to the local-image and single-image web-page
	 * shares.
	 */
	private TencentShare(Context context){
		appName = context.getString(R.string.app_name);
		tencentApi = c.a("YOUR_QQ_APP_ID", context);
	}
	
	public static TencentShare getInstance(Context context){
		if(instance == null){
			// Stores the application context instead of the passed one, so the long-lived
			// singleton never holds on to an activity.
			instance = new TencentShare(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * @Title: shareImage
	 * @Description: 分享本地图片
	 * @param activity
	 * @param locationImagePath
	 * @param listener
	 */
	public void shareImage(Activity activity,String locationImagePath,b listener) {
		Bundle params = new Bundle();
		params.putInt("req_type", 5);
		// The path is passed through unchecked; a null or missing file is left to the SDK call.
		params.putString("imageLocalUrl",locationImagePath);
		params.putString("appName", appName);
        tencentApi.a(activity, params,listener);
	}
	
	/**
	 * @Title: shareWebPage
	 * @Description: 分享网页
	 * @param activity
	 * @param targetUrl
	 * @param title
	 * @param imageUrl
	 * @param summary
	 * @param listener
	 */
	public void shareWebPage(Activity activity,String targetUrl,String title,String imageUrl,String summary,b listener){
		// A title longer than 30 characters keeps its first 28 plus an ellipsis. For example, a
		// 40-character title becomes 29 characters. A null title is passed on as null.
		if(title!=null&&title.length()>30){
			title=title.substring(0,28)+"…";
		}
		// Same rule for the summary: above 80 characters it is cut to 78 plus an ellipsis, giving
		// 79.
		if(summary!=null&&summary.length()>80){
			summary=summary.substring(0,78)+"…";
		}
		// A null or empty image URL becomes the server base URL plus static/image/logo.png.
		if(TextUtils.isEmpty(imageUrl)){
			imageUrl=ApiUrls.getInstance().getBaseUrl()+"static/image/logo.png";
		}
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        params.putString("imageUrl", imageUrl);
        params.putString("appName", appName);
        tencentApi.a(activity, params,listener);
	}
	
	public void shareWebPageWithImages(Activity activity,String targetUrl,String title,ArrayList<String> imageUrls,String summary,b listener){
		// Same trimming with larger limits: a 250-character title becomes 199 characters, and a
		// summary above 600 becomes 599.
		if(title!=null&&title.length()>200){
			title=title.substring(0,198)+"…";
		}
		if(summary!=null&&summary.length()>600){
			summary=summary.substring(0,598)+"…";
		}
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);//分享时显示的标题
        params.putString("summary", summary);//分享的消息摘要
        params.putString("targetUrl", targetUrl);//分享消息的点击跳转URL
        // Only a null list is replaced with the logo URL; an empty list is sent as it is.
        if(imageUrls==null){
        	imageUrls=new ArrayList<String>();
        	imageUrls.add(ApiUrls.getInstance().getBaseUrl()+"static/image/logo.png");
        }
        params.putStringArrayList("imageUrl",imageUrls);
        tencentApi.b(activity, params,listener);
	}
}
