/*
 * Performs the user sign-in action by sending only the current token to user.signIn, and parses
 * the reply as SimpleData. Login is required and the request is user-scoped. With no fields, every
 * instance shares one cache key built from the request alone. The cache time is 0.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.SimpleData;

import java.io.Serializable;
import java.util.HashMap;

public class SignInRequest extends AbsNetDataRequest {

    private static final long serialVersionUID = 8108109881323837151L;

    @Override
    protected Serializable loadData(Context context) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_token", UserPrefs.getToken());
        return fetchData(new RequestData("user.signIn", params), SimpleData.class);
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

    @Override
    protected boolean requiresLogin() {
        return true;
    }

    @Override
    protected boolean isUserScoped() {
        return true;
    }

    @Override
    protected String getCacheKeyBase() {
        return buildCacheKey(this);
    }

}
