/*
 * Base for Weibo API callers: subclasses pass a URL, parameters, a method and a listener to one
 * guarded send that first adds the stored access token.
 */
package com.bk.android.time.thridparty;

import android.text.TextUtils;

import com.sina.weibo.sdk.net.g;
import com.sina.weibo.sdk.net.h;

/** 
 * @ClassName: WeiboAuthRequest 
 * @Description: 微博授权类请求基类
 */
public abstract class WeiboAuthRequest {

    private static final String logTag = WeiboAuthRequest.class.getName();

    protected com.sina.weibo.sdk.auth.a_2 authInfo;

    public WeiboAuthRequest(com.sina.weibo.sdk.auth.a_2 authInfo) {
        this.authInfo = authInfo;
    }

    // 附带access_token发起请求，参数不全时只记录日志
    protected void requestWithToken(String url, h params, String httpMethod,
            g listener) {
        // If any argument is missing, the request is dropped after a log entry. The listener is
        // never called, so callers get no failure callback.
        if (authInfo == null || TextUtils.isEmpty(url) || params == null
                || TextUtils.isEmpty(httpMethod) || listener == null) {
        	com.sina.weibo.sdk.c.a_2.c(logTag, "Argument error!");
            return;
        }
        params.a("access_token", authInfo.c());
        com.sina.weibo.sdk.net.a_2.a(url, params, httpMethod, listener);
    }
}
