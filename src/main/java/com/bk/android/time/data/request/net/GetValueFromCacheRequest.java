/*
 * Requests the server's channel game-show flag and parses the reply as SimpleData. The parameter
 * map sent is empty, and the setting name given to the constructor goes only into the cache key.
 * Two instances with different names therefore get different keys but send the same request. No
 * login is needed and the request is not tied to a user.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.SimpleData;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 获取客户端配置信息
 */
public class GetValueFromCacheRequest extends AbsNetDataRequest {
    private static final long serialVersionUID = 7827569888529390235L;
    private String settingName;

    public GetValueFromCacheRequest(String settingName) {
        this.settingName = settingName;
    }

    @Override
    protected Serializable loadData(Context context) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        return fetchData(new RequestData("common.config.getChannelGameShowFlag", params), SimpleData.class);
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
        return buildCacheKey(this, settingName);
    }
}
