/*
 * Requests one page of content.game.list with the user's token, using the page and page size the
 * caller gives, and parses the reply as SimpleBoolData. It needs login, and the request key holds
 * the page, the page size and the user id. With no custom cache key, getCacheKey falls back to the
 * parent's.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.SimpleBoolData;

import java.io.Serializable;
import java.util.HashMap;

public class GameListRequest extends AbsNetDataRequest{

	private static final long serialVersionUID = 7827569888529390235L;
	private int page;
	private int pageSize;

	/**
	 * Unlike AppListRequest, the page size here comes from the caller rather than being fixed.
	 */
	public GameListRequest(int page, int pageSize) {
		this.page = page;
		this.pageSize = pageSize;
	}
	
	@Override
	protected Serializable loadData(Context context) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("user_token", UserPrefs.getToken());
		params.put("pageSize", pageSize);
		params.put("page", page);
		return fetchData(new RequestData("content.game.list", params), SimpleBoolData.class);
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
	public int getCacheTime() {
		return 0;
	}
	
	@Override
	protected String getCacheKeyBase() {
		return buildCacheKey(this, page, pageSize);
	}
	
}
