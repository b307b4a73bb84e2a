/*
 * Fetches content.game.detail for one id, without a token, and parses the reply as
 * ImageCollectionData. Caching is on for DEFAULT_CACHE_TIME.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.ImageCollectionData;

import java.io.Serializable;
import java.util.HashMap;

public class GameDetailRequest extends AbsNetDataRequest {

	private static final long serialVersionUID = 2913678950208503214L;


	private int id;

	public GameDetailRequest(int id) {
		this.id = id;
	}

	@Override
	protected Serializable loadData(Context context) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		return fetchData(new RequestData("content.game.detail", params), ImageCollectionData.class);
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
	public int getCacheTime() {
		return DEFAULT_CACHE_TIME;
	}
	
	@Override
	protected String getCacheKeyBase() {
		// The request key includes the id, while the custom cache key below is built from the
		// request alone, without it.
		return buildCacheKey(this, id);
	}
	
	@Override
	protected String getCustomCacheKey() {
		return buildCacheKey(this);
	}
	
	@Override
	public boolean isCacheEnabled() {
		return true;
	}
	
}
