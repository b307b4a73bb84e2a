/*
 * Creates one share API object from the app key, runs its setup call once in the constructor, and
 * reuses it through a lazily created singleton. shareMessage checks a condition on that object
 * first; if the check fails, a toast asks the user to install the client. Otherwise it builds a
 * text message with an optional link and sends it as a request.
 */
package com.bk.android.time.thridparty;

import android.content.Context;
import android.text.TextUtils;

import com.bk.android.time.app.App;
import com.bk.android.time.util.ToastUtil;
import com.sina.weibo.sdk.a.a.f;
import com.sina.weibo.sdk.a.a.g;
import com.sina.weibo.sdk.a.a.m;
import com.sina.weibo.sdk.a.h;

/** 
 * @ClassName: WeiboShare 
 * @Description: 微博分享SDK接口初始化
 */
public class WeiboShare {

	private static WeiboShare instance = null;
	
	private f shareApi;
	
	private WeiboShare(Context context){
		shareApi=m.a(context,"YOUR_WEIBO_APP_KEY");
		 shareApi.b();
	}
	
	public static WeiboShare getInstance(Context context){
		if(instance == null){
			instance = new WeiboShare(context);
		}
		return instance;
	}

	
	/**
	 * @Title: shareMessage
	 * @Description: 分享文字至微博
	 * @param text
	 * @param title
	 * @param summary
	 * @param targetUrl
	 */
	public void shareMessage(String text,String title,String summary,String targetUrl) {
		// When this check returns false, nothing is sent and the method returns after the toast.
		if(!shareApi.a()){
			ToastUtil.showShortToast(App.getInstance(), "请安装微博客户端进行分享^_^！");
			return ;
		}else{
			// Nulls become empty strings so the text never reads "null". For example, a null title
			// with summary "hi" gives " hi".
			if(text == null){
	    		text = "";
	    	}

			if(summary == null){
				summary = "";
			}

			if(title == null){
				title = "";
			}
			//创建消息
			h message =new h();
				//文字信息
	    		com.sina.weibo.sdk.a.f textObj = new com.sina.weibo.sdk.a.f();
	    		textObj.g = title+" "+summary;
	    		textObj.d = text;
	    		message.a=textObj;
	    		//网页跳转信息
	    		if(!TextUtils.isEmpty(targetUrl)){
	    			com.sina.weibo.sdk.a.d webPageObj = new com.sina.weibo.sdk.a.d();
		    		webPageObj.h = targetUrl;
		    		message.b=webPageObj;
	    		}
	    		
        	g req=new g();
        	// Uses the current time in milliseconds as a string, so calls made in different
        	// milliseconds get different values.
        	req.a=String.valueOf(System.currentTimeMillis());
        	req.b = message;
        	shareApi.a(req);
    	}
	}
}
