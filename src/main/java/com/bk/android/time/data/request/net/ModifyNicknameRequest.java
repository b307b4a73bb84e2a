/*
 * Changes the signed-in user's nickname by sending the current token and the new name to
 * user.modifyNickName, and parses the reply as SimpleData. Login is required and the request is
 * user-scoped. The cache key is built from the new nickname. The token is read from UserPrefs each
 * time loadData runs, not captured in the constructor.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.SimpleData;

import java.io.Serializable;
import java.util.HashMap;

public class ModifyNicknameRequest extends AbsNetDataRequest {

    private static final long serialVersionUID = 8108109881323837151L;

    private String mNickname;//"昵称"

    public ModifyNicknameRequest(String nickname) {
        this.mNickname = nickname;
    }

    @Override
    protected Serializable loadData(Context context) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_token", UserPrefs.getToken());
        params.put("nickName", mNickname);
        return fetchData(new RequestData("user.modifyNickName", params), SimpleData.class);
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
        return buildCacheKey(this, mNickname);
    }

}
