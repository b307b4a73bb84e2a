/*
 * Fetches the ids of the image collections that the current user has unlocked. It calls
 * content.image.unlockList with the stored user token and parses the reply as
 * UnlockImageCollectionListData, a list of id strings. It requires a login and is scoped to the
 * user, and its cache key takes no values beyond the request itself.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.UnlockImageCollectionListData;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The ids of the collections the user has unlocked with points.
 */
public class UnlockImageCollectionListRequest extends AbsNetDataRequest {
	private static final long serialVersionUID = 4178335870146126517L;

	@Override
	protected Serializable loadData(Context context) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("user_token", UserPrefs.getToken());
		return fetchData(new RequestData("content.image.unlockList", params), UnlockImageCollectionListData.class);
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
		return buildCacheKey(this);
	}
}
