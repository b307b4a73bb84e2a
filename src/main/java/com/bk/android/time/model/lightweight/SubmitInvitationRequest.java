/*
 * Network request that posts an invite code to the "usercheckinvite" endpoint and parses the reply
 * as SimpleData. It requires login and is scoped to the user, and its cache key is built from the
 * code, so different codes give different keys.
 */
package com.bk.android.time.model.lightweight;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.SimpleData;

import java.io.Serializable;

public class SubmitInvitationRequest extends AbsNetDataRequest {

	private static final long serialVersionUID = -3846337240463702375L;
	private String mInvitecode;

	public SubmitInvitationRequest(String invitecode) {
		mInvitecode = invitecode;
	}

	@Override
	protected Serializable loadData(Context context) {
		RequestData requestData;
		// The invite code is the only parameter sent, passed as a name and value pair.
		String params = joinParams(new String[]{"invitecode",mInvitecode});
		requestData = new RequestData("POST", params, "usercheckinvite");
		return fetchData(requestData, SimpleData.class);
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
		return buildCacheKey(this, mInvitecode);
	}

}
