/*
 * Fetches push messages from its content endpoint with no parameters and parses them as
 * PushMsgInfoListData. It needs no login and is not user-scoped. Caching is on for
 * DEFAULT_CACHE_TIME, and both keys are built from the request alone, so the non-null custom key
 * always replaces the parent's cache key.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.PushMsgInfoListData;

import java.io.Serializable;
import java.util.HashMap;

public class GetPushMsgRequest extends AbsNetDataRequest{

	private static final long serialVersionUID = -8454536801371236582L;


	@Override
	protected Serializable loadData(Context context) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		return fetchData(new RequestData("content.dataPush.getCrackGamePushMsg", params), PushMsgInfoListData.class);
	}

	@Override
	public int getCacheTime() {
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
