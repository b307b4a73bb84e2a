/*
 * Fetches one page of search keywords from common.search.keywords without login or token, parses
 * the reply as KeywordListData, and keeps caching on for DEFAULT_CACHE_TIME.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.KeywordListData;

import java.io.Serializable;
import java.util.HashMap;

public class GetKeywordsRequest extends AbsNetDataRequest{

	private static final long serialVersionUID = 4012300675299956757L;

	private int pageSize;	
	private int page;
	
	
	/**
	 * Takes the page first and then the page size, the same order as GameListRequest.
	 */
	public GetKeywordsRequest(int page,int pageSize) {
		this.pageSize = pageSize;
		this.page = page;
	}
	
	@Override
	protected Serializable loadData(Context context) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("pageSize", pageSize);
		params.put("page", page);
		return fetchData(new RequestData("common.search.keywords", params), KeywordListData.class);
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
		return buildCacheKey(this, page, pageSize);
	}
	
	@Override
	protected String getCustomCacheKey() {
		// Built without the page or page size, unlike getCacheKeyBase, which keeps pages apart in
		// the request key.
		return buildCacheKey(this);
	}

}
