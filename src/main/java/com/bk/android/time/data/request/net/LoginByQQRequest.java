/*
 * Logs in with QQ credentials by sending the token and open id from the constructor to
 * user.loginByQq, and parses the reply as LoginInfoData. It runs without a prior login and is not
 * user-scoped. The cache key combines both values, so each credential pair gets its own key.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.LoginInfoData;

import java.io.Serializable;
import java.util.HashMap;

public class LoginByQQRequest extends AbsNetDataRequest {

    private static final long serialVersionUID = 4295777049623543938L;

    private String mToken;
    private String mOpenId;

    public LoginByQQRequest(String token, String openid) {
        super();
        this.mToken = token;
        this.mOpenId = openid;
    }

    @Override
    protected Serializable loadData(Context context) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The token is sent under the parameter name "code", not "token".
        params.put("code", mToken);
        params.put("openid", mOpenId);
        return fetchData(new RequestData("user.loginByQq", params), LoginInfoData.class);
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
        return buildCacheKey(this, mToken, mOpenId);
    }
}
