/*
 * Creates an account by POSTing a user name, password and display name to adduser, and parses the
 * reply as UserInfoData. The parameters are joined into one string by joinParams from name and
 * value entries. No login is needed and the request is not user-scoped. The cache key is built
 * from all three fields, and the cache time is 0.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.UserInfoData;

import java.io.Serializable;

public class RegisterRequest extends AbsNetDataRequest {

    private static final long serialVersionUID = 399935034792021387L;
    private String mUsetName;
    private String mPassword;
    private String mName;

    public RegisterRequest(String usetName, String password, String name) {
        super();
        this.mUsetName = usetName;
        this.mPassword = password;
        this.mName = name;
    }

    @Override
    protected Serializable loadData(Context context) {
        // The entries alternate name then value: mUsetName goes under "uname", mPassword under
        // "password", and mName under "name".
        String params = joinParams(new String[] {
                "uname", mUsetName,
                "password", mPassword,
                "name", mName
        });
        return fetchData(new RequestData("POST", params, "adduser"), UserInfoData.class);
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
        return buildCacheKey(this, mUsetName, mPassword, mName);
    }
}
