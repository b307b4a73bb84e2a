/*
 * Fetches the logged-in user's profile from the server's user.info call by sending the stored user
 * token, and parses the reply as UserInfoData. It requires a login and is scoped to the user, and
 * its cache key takes no values beyond the request itself.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.UserInfoData;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The logged-in user's profile: name, icon, level, points and today's sign-in.
 */
public class UserInfoRequest extends AbsNetDataRequest {
	private static final long serialVersionUID = -3630473417432417582L;

	@Override
	protected Serializable loadData(Context context) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("user_token", UserPrefs.getToken());
		return fetchData(new RequestData("user.info", params), UserInfoData.class);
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
