/*
 * Completes a WeChat login in three network steps. It exchanges the authorization code for an
 * access token and open id, loads the WeChat user profile with them, then POSTs that profile to
 * thirdlogin with type "2" and returns the reply as UserInfoData. Both WeChat calls go through
 * HttpJsonLoader, using URLs built by WeixinAuthHelper. Any exception, or a token reply missing
 * either value, makes the method return null instead of throwing.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;
import android.text.TextUtils;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.app.App;
import com.bk.android.time.data.http.HttpJsonLoader;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.UserInfoData;
import com.bk.android.time.weixin.AccessTokenResponse;
import com.bk.android.time.weixin.UserInfo;
import com.bk.android.time.weixin.WeixinAuthHelper;

import java.io.Serializable;

public class LoginWXRequest extends AbsNetDataRequest {

    private static final long serialVersionUID = 7719404294178037852L;
    private String mCode;

    public LoginWXRequest(String code) {
        super();
        this.mCode = code;
    }

    @Override
    protected Serializable loadData(Context context) {
        try {
            AccessTokenResponse response = HttpJsonLoader.getInstance().loadJson(WeixinAuthHelper.getInstance(App.getInstance()).getAccessTokenUrl(mCode),
                    AccessTokenResponse.class);
            // The access token and the open id must both be non-empty. Otherwise the user-info
            // call is skipped and the method returns null.
            if (response != null && !TextUtils.isEmpty(response.getAccessToken()) && !TextUtils.isEmpty(response.getOpenId())) {
                UserInfo userInfo = HttpJsonLoader.getInstance().loadJson(WeixinAuthHelper.getInstance(App.getInstance()).getUserInfoUrl(response.getAccessToken(), response.getOpenId()),
                        UserInfo.class);
                // If userInfo is null, the getter calls here throw, the catch block absorbs the
                // exception, and the method returns null.
                String params = joinParams(new String[] {
                        "key", userInfo.getOpenId(),
                        "type", "2",
                        "icon", userInfo.getHeadImgUrl(),
                        "name", userInfo.getNickname(),
                        "sex", userInfo.getSex() + "",
                        "unionid", userInfo.getUnionId(),
                        "country", userInfo.getCountry(),
                        "province", userInfo.getProvince(),
                        "city", userInfo.getCity()
                });
                // This line is the only path that returns data. Every other exit, including
                // exceptions from either WeChat call, reaches the final return null.
                return fetchData(new RequestData("POST", params, "thirdlogin"), UserInfoData.class);
            }
        } catch (Exception e) {
            //ignore
        }
        return null;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

    @Override
    protected boolean requiresLogin() {
        return false;
    }

    @Override
    protected boolean isUserScoped() {
        return false;
    }

    @Override
    protected String getCacheKeyBase() {
        return buildCacheKey(this, mCode);
    }
}
