/*
 * Logs in with a username and password through v3.user.login and parses the reply as
 * LoginInfoData. It needs no prior login and is not user-scoped. The cache key is built from both
 * credentials, and the cache time is 0.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.LoginInfoData;

import java.io.Serializable;
import java.util.HashMap;

public class LoginRequest extends AbsNetDataRequest {

    private static final long serialVersionUID = 399935034792021387L;
    /**
     * The credentials are stored exactly as given; no trimming or checking happens before they are
     * sent.
     */
    private String mUserName;
    private String mPassword;


    public LoginRequest(String username, String password) {
        super();
        this.mUserName = username;
        this.mPassword = password;
    }

    @Override
    protected Serializable loadData(Context context) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("username", mUserName);
        params.put("password", mPassword);
        // bbs_flag is always sent as false, and the constructor offers no way to change it.
        params.put("bbs_flag", false);
        return fetchData(new RequestData("v3.user.login", params), LoginInfoData.class);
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
        return buildCacheKey(this, mUserName, mPassword);
    }
}
