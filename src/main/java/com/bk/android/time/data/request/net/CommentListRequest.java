/*
 * Fetches one page of comments for an atlas from content.image.commentList, 20 per page, with the
 * user's token. It needs no login and is not user-scoped; caching is enabled, while getCacheTime
 * stays 0.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.CommentListData;

import java.io.Serializable;
import java.util.HashMap;

public class CommentListRequest extends AbsNetDataRequest {

	private static final long serialVersionUID = -4389257784746979790L;

	private int pageSize = 20;
	
	private int page;
	
	private int atlasId;

	public CommentListRequest(int page, int atlasId) {
		this.page = page;
		this.atlasId = atlasId;
	}

	@Override
	protected Serializable loadData(Context context) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("pageSize", pageSize);
		params.put("page", page);
		params.put("atlasId", atlasId);
		params.put("user_token", UserPrefs.getToken());
		return fetchData(new RequestData("content.image.commentList", params), CommentListData.class);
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
	public boolean isCacheEnabled() {
		return true;
	}
	
	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	protected String getCacheKeyBase() {
		// The request key keeps the page, page size and atlas id apart.
		return buildCacheKey(this, page, pageSize, atlasId);
	}
	
	@Override
	protected String getCustomCacheKey() {
		// The cache key, by contrast, is built from the request alone, with no page, page size or
		// atlas id.
		return buildCacheKey(this);
	}
}
