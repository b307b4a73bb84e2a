/*
 * Submits an invite code for the signed-in user as a POST to inputInviteCode and parses the reply
 * as SimpleData. Unlike the map-based requests, its parameters are joined into one string by
 * joinParams from alternating name and value entries. It requires login, is user-scoped, and has
 * caching enabled with a cache time of 0.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.SimpleData;

import java.io.Serializable;

/**
 * 输入邀请码
 */
public class InputInviteCodeRequest extends AbsNetDataRequest {

    private static final long serialVersionUID = 1995365398465690215L;

    private String mInvteCode;

    public InputInviteCodeRequest(String inviteCode) {
        mInvteCode = inviteCode;
    }

    @Override
    protected Serializable loadData(Context context) {
        String params = joinParams(new String[] {
                "invite_code", String.valueOf(mInvteCode)
        });
        return fetchData(new RequestData("POST", params, "inputInviteCode"), SimpleData.class);
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

    @Override
    public boolean isCacheEnabled() {
        return true;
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
        return buildCacheKey(this, mInvteCode);
    }

    @Override
    protected String getCustomCacheKey() {
        return buildCacheKey(this);
    }

}
