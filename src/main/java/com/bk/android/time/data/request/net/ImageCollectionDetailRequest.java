/*
 * Fetches the detail of one image collection by atlas id and parses it as ImageCollectionData.
 * loadData sends the stored user token along with the id, even though the request needs no login
 * and is not user-scoped. Caching is enabled with a cache time of 0. The base key includes the id,
 * while the custom key is built from the request alone.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.ImageCollectionData;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 图集详情
 */
public class ImageCollectionDetailRequest extends AbsNetDataRequest {

    private static final long serialVersionUID = 6730639010875110933L;

    private int atlasId;

    public ImageCollectionDetailRequest(int atlasId) {
        this.atlasId = atlasId;
    }

    @Override
    protected Serializable loadData(Context context) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The token is read from UserPrefs each time loadData runs rather than stored in the
        // request, so it is not part of the serialized state.
        params.put("user_token", UserPrefs.getToken());
        params.put("atlasId", atlasId);
        return fetchData(new RequestData("content.image.detail", params), ImageCollectionData.class);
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
        return false;
    }

    @Override
    protected boolean isUserScoped() {
        return false;
    }

    @Override
    protected String getCacheKeyBase() {
        return buildCacheKey(this, atlasId);
    }

    @Override
    protected String getCustomCacheKey() {
        return buildCacheKey(this);
    }
}
