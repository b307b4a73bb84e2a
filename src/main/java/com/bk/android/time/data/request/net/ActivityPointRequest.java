/*
 * Posts a content.package.activeOrTakePoint call for one package and action with the user's token,
 * and tags a non-null reply with the package id so a receiver can tell which package it answers.
 * It needs login, and its request key combines the package id, the action type and the user id.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.SimpleData;

import java.io.Serializable;
import java.util.HashMap;

public class ActivityPointRequest extends AbsNetDataRequest {

	private static final long serialVersionUID = -3496943507578477128L;
	
	private String packageId;
	private String actionType;
	
	public ActivityPointRequest(String packageId,String actionType) {
		this.packageId = packageId;
		this.actionType = actionType;
	}

	@Override
	protected Serializable loadData(Context context) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("user_token", UserPrefs.getToken());
		params.put("packageId", packageId);
		params.put("actionType", actionType);
		SimpleData data =  fetchData(new RequestData("content.package.activeOrTakePoint", params), SimpleData.class);
		// A null reply is returned untagged, and the base isValidResult rejects it.
		if (data != null) {
			data.setExtra(packageId);
		}
		return data;
	}

	@Override
	public int getCacheTime() {
		return 0;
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
		return buildCacheKey(this,packageId,actionType);
	}

}
