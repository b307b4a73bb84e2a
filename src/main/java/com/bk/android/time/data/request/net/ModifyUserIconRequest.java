/*
 * Updates the signed-in user's avatar by sending the token and the new icon value to
 * user.updateProfile. The reply is parsed as UserInfoData rather than a simple status. Login is
 * required and the request is user-scoped, with the cache key built from the icon value. The token
 * is read from UserPrefs when loadData runs.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.UserInfoData;

import java.io.Serializable;
import java.util.HashMap;

public class ModifyUserIconRequest extends AbsNetDataRequest {

    private static final long serialVersionUID = 2563087440090894117L;

    private String mIcon;//"头像"

    public ModifyUserIconRequest(String userIcon) {
        this.mIcon = userIcon;
    }

    @Override
    protected Serializable loadData(Context context) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_token", UserPrefs.getToken());
        params.put("icon", mIcon);
        return fetchData(new RequestData("user.updateProfile", params), UserInfoData.class);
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
        return buildCacheKey(this, mIcon);
    }

}
