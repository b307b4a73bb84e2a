/*
 * Wraps Weibo open API endpoints in methods that fill a parameter object and hand it, with a URL,
 * HTTP method and listener, to the inherited request that adds the access token. User lookups take
 * their URL from an index table filled in the static block. Status posts pick the upload or update
 * endpoint depending on whether an image is present. Posting with the app icon decodes the
 * launcher drawable and then takes the same path as a normal post.
 */
package com.bk.android.time.thridparty;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import com.bk.android.time.app.App;
import com.lion.belle.R;
import com.sina.weibo.sdk.net.g;
import com.sina.weibo.sdk.net.h;

/** 
 * @ClassName: WeiboApi 
 * @Description: 微博api类
 */
public class WeiboApi extends WeiboAuthRequest {

    public static final String API_URL_USERS_SHOW = "https://api.weibo.com/2/users/show.json";//根据用户ID获取用户信息
    public static final String API_URL_USERS_DOMAIN_SHOW = "https://api.weibo.com/2/users/domain_show.json";
    public static final String API_URL_USERS_COUNTS = "https://api.weibo.com/2/users/counts.json";
    
    public static final String API_URL_STATUSES_UPLOAD = "https://upload.api.weibo.com/2/statuses/upload.json";//发布一条带图片的微博
    public static final String API_URL_STATUSES_UPDATE = "https://upload.api.weibo.com/2/statuses/update.json";//发布一条不含图片的微博

    /**
     * Maps index 0 to user show, 1 to domain show and 2 to counts; getUserInfo reads index 0.
     */
    private static final SparseArray<String> apiUrls = new SparseArray<String>();

    static {
    	apiUrls.put(0, API_URL_USERS_SHOW);
    	apiUrls.put(1, API_URL_USERS_DOMAIN_SHOW);
    	apiUrls.put(2, API_URL_USERS_COUNTS);
    }

    public WeiboApi(com.sina.weibo.sdk.auth.a_2 authInfo) {
        super(authInfo);
    }

    
    /**
    * @Title: getUserInfo 
    * @Description: 通过用户id获取用户信息
    * @param uid
    * @param listener
     */
    public void getUserInfo(long uid, g listener) {
        h params = new h();
        params.a("uid", uid);
        // Index 0 resolves to API_URL_USERS_SHOW, read with GET and the uid as its only own
        // parameter.
        requestWithToken(apiUrls.get(0), params, "GET", listener);
    }

    /**
     * @Title: uploadStatus
     * @Description: 发布微博，有图片时带图发布
     * @param status
     * @param bitmap
     * @param listener
     */
    public void uploadStatus(String status, Bitmap bitmap, g listener) {
        h params = new h();
        params.a("status", status);
        // With a bitmap, the post goes to the upload endpoint with a pic field. Without one, only
        // status goes to the update endpoint. Both use POST.
        if (bitmap != null) {
	        params.a("pic", bitmap);
	    	requestWithToken(API_URL_STATUSES_UPLOAD, params, "POST", listener);
        } else {
	    	requestWithToken(API_URL_STATUSES_UPDATE, params, "POST", listener);
        }
    }
    
    
    /**
    * @Title: uploadStatusWithAppIcon 
    * @Description: 发布微博（APP图标为图）
    * @param status
    * @param listener
     */
    public void uploadStatusWithAppIcon(String status, g listener) {
    	// Decodes the launcher icon from the application's resources, so no Context argument is
    	// needed. If decoding yields null, uploadStatus falls back to the text-only endpoint.
    	Bitmap bitmap = BitmapFactory.decodeResource(App.getInstance().getResources(), R.drawable.ic_launcher);
    	uploadStatus(status, bitmap, listener);
    }
}
