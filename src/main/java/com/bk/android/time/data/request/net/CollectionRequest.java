/*
 * Sends a collect or cancel operation for one atlas to content.image.collect with the user's
 * token. When the reply's data is Boolean.TRUE, it returns the ImageCollection given to the
 * constructor instead of the reply; any other reply, null included, is returned as is. Keys
 * combine the atlas id, the operation and the user id.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.ImageCollection;
import com.bk.android.time.entity.SimpleBoolData;

import java.io.Serializable;
import java.util.HashMap;

public class CollectionRequest extends AbsNetDataRequest {

	private static final long serialVersionUID = 5909292677504753471L;

	/**
	 * Values meant for operate; the constructor passes whatever it gets straight to the server.
	 */
	public static final String OPERATE_COLLECT = "collect";
	public static final String OPERATE_CANCEL = "cancel";
	
	private int atlasId;
	private String operate;
	/**
	 * Handed back unchanged on success and never sent to the server.
	 */
	private ImageCollection mImageCollection;
	
	public CollectionRequest(int atlasId, String operate, ImageCollection imageCollection) {
		this.atlasId = atlasId;
		this.operate = operate;
		mImageCollection = imageCollection;
	}
	
	@Override
	protected Serializable loadData(Context context) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("user_token", UserPrefs.getToken());
		params.put("atlasId", atlasId);
		params.put("operate", operate);
		SimpleBoolData data = fetchData(new RequestData("content.image.collect", params), SimpleBoolData.class);
		// Boolean.TRUE.equals also treats a null data field as failure.
		if (data != null && Boolean.TRUE.equals(data.getData())) {
			//如果操作成功，返回ImageCollection
			return mImageCollection;
		}
		return data;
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
		return buildCacheKey(this, atlasId, operate);
	}
	
	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	protected boolean isValidResult(Serializable data) {
		// Only the collection handed back on success counts; a reply that is not one, success
		// envelope or not, takes the error path.
		return data instanceof ImageCollection;
	}
}
