/*
 * Fetches one app's detail from content.game.detail by id with the user's token and parses it as
 * AppInfoData. It needs login and is user-scoped, so the request key is the id-based key plus "_"
 * and the user id; with no custom cache key, getCacheKey comes from the parent.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.integral.appinstall.AppInfoData;

import java.io.Serializable;
import java.util.HashMap;

public class AppInfoRequest extends AbsNetDataRequest {

	private static final long serialVersionUID = -6142989912278036567L;
	private String mAppId;
	
	public AppInfoRequest(String appid) {
		mAppId = appid;
	}

	@Override
	protected Serializable loadData(Context context) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("user_token", UserPrefs.getToken());
		params.put("id", mAppId);
		return fetchData(new RequestData("content.game.detail", params), AppInfoData.class);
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
	protected String getCacheKeyBase() {
		return buildCacheKey(this, mAppId);
	}

}
