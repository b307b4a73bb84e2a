/*
 * Calls user.beauty.login with no parameters and parses the reply as LoginInfoData. It runs
 * without login and without a user suffix, so its request key is the same whichever user is
 * stored.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.LoginInfoData;

import java.io.Serializable;
import java.util.HashMap;

public class AutoLoginRequest extends AbsNetDataRequest {

	private static final long serialVersionUID = -552195086856375760L;

	@Override
	protected Serializable loadData(Context context) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		return fetchData(new RequestData("user.beauty.login", params), LoginInfoData.class);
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
	public int getCacheTime() {
		return 0;
	}

}
