/*
 * Posts the phone number and code to bindingPhone as a query string built by joinParams, and
 * parses a SimpleData reply. It needs login, and its request key holds both values plus the user
 * id, so a retry with a different code gets a different key.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.SimpleData;

import java.io.Serializable;

public class BindingPhoneRequest extends AbsNetDataRequest {
	private static final long serialVersionUID = 7758593515743850817L;
	
	private String mPhoneNumber;
	private String mCode;

	public BindingPhoneRequest(String phoneNumber, String code) {
		mPhoneNumber = phoneNumber;
		mCode = code;
	}

	@Override
	protected Serializable loadData(Context context) {
		String params = joinParams("phone", mPhoneNumber,
				"code", mCode);
		return fetchData(new RequestData("POST", params, "bindingPhone"), SimpleData.class);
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
		return buildCacheKey(this, mPhoneNumber, mCode);
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
}
