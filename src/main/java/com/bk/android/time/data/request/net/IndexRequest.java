/*
 * Fetches the home page data with an empty parameter map and parses it as IndexData. The class
 * holds no fields, so the base and custom cache keys are built from the request alone and every
 * instance shares them. Caching is enabled with DEFAULT_CACHE_TIME, and no login or user scope is
 * needed.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.IndexData;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 主页
 */
public class IndexRequest extends AbsNetDataRequest {

    private static final long serialVersionUID = 3268607528246449069L;

    @Override
    protected Serializable loadData(Context context) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        return fetchData(new RequestData("content.image.index", params), IndexData.class);
    }

    @Override
    public int getCacheTime() {
        // Home data is reused for five minutes before it is fetched again.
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
        return buildCacheKey(this);
    }

    @Override
    protected String getCustomCacheKey() {
        return buildCacheKey(this);
    }

}
