/*
 * Asks common.cdn.getImageUploadToken for upload info with the user's token and parses the reply
 * as ImageUploadInfoData. It needs login, and its request key carries no arguments beyond the user
 * suffix.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.ImageUploadInfoData;

import java.io.Serializable;
import java.util.HashMap;

public class GetImageUploadTokenRequest extends AbsNetDataRequest {

	private static final long serialVersionUID = -1028184693634868601L;

	@Override
	protected Serializable loadData(Context context) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("user_token", UserPrefs.getToken());
		return fetchData(new RequestData("common.cdn.getImageUploadToken", params), ImageUploadInfoData.class);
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
		return buildCacheKey(this);
	}

}
