/*
 * Fetches the image category list from content.image.category with no parameters, for any user,
 * logged in or not. Caching is on for DEFAULT_CACHE_TIME, and both keys are built from the request
 * alone, with no arguments and no user suffix.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.CategoryListData;

import java.io.Serializable;
import java.util.HashMap;

public class CategoryRequest extends AbsNetDataRequest {

	private static final long serialVersionUID = 749923419990893855L;

	@Override
	protected Serializable loadData(Context context) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		
		return fetchData(new RequestData("content.image.category", params), CategoryListData.class);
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
		return buildCacheKey(this);
	}
	
	@Override
	protected String getCustomCacheKey() {
		// Non-null, so getCacheKey uses this instead of the parent's key.
		return buildCacheKey(this);
	}
	
	@Override
	public boolean isCacheEnabled() {
		return true;
	}

}
