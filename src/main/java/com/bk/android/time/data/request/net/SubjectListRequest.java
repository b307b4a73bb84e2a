/*
 * Loads the advertisement list for one placement by sending the type as adv_place to
 * common.adv.list, and parses the reply as SubjectInfoListData. Caching is enabled for
 * DEFAULT_CACHE_TIME. Both the base and custom cache keys include the type, so each placement is
 * cached separately, unlike the image list requests whose custom key leaves out their filters. No
 * login is needed and the request is not user-scoped.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.SubjectInfoListData;

import java.io.Serializable;
import java.util.HashMap;

public class SubjectListRequest extends AbsNetDataRequest {

    private static final long serialVersionUID = -7042306738846638609L;

    private String mType;

    public SubjectListRequest(String type) {
        super();
        this.mType = type;
    }

    @Override
    protected Serializable loadData(Context context) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("adv_place", mType);
        return fetchData(new RequestData("common.adv.list", params), SubjectInfoListData.class);
    }

    @Override
    public int getCacheTime() {
        // Ad lists are reused for five minutes.
        return DEFAULT_CACHE_TIME;
    }

    @Override
    public boolean isCacheEnabled() {
        return true;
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
        return buildCacheKey(this, mType);
    }

    @Override
    protected String getCustomCacheKey() {
        return buildCacheKey(this, mType);
    }

}
