package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.SimpleData;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Unlocks a locked atlas with the user's points. The reply names the atlas (getId()); code 1402
 * means too few points and 1405 that it was unlocked before.
 */
public class UnlockAtlasRequest extends AbsNetDataRequest {
	private static final long serialVersionUID = -1264618379935036529L;

	private int mAtlasId;

	public UnlockAtlasRequest(int atlasId) {
		mAtlasId = atlasId;
	}

	@Override
	protected Serializable loadData(Context context) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("user_token", UserPrefs.getToken());
		params.put("atlasId", mAtlasId);
		return fetchData(new RequestData("content.image.unlock", params), SimpleData.class);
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
		return buildCacheKey(this, mAtlasId);
	}
}
