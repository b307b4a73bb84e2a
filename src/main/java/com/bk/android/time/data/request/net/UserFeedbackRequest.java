/*
 * Posts one feedback entry to the server's addfeedback call and returns the reply as SimpleData.
 * Unlike the requests that fill a parameter map, it joins its four values into one parameter
 * string with joinParams, passing them as name and value pairs. It needs no login and is not tied
 * to a user.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.SimpleData;

import java.io.Serializable;

/**
 * Posts one piece of feedback: the text, and how to reach the user (the contact and its kind).
 */
public class UserFeedbackRequest extends AbsNetDataRequest {
	private static final long serialVersionUID = 2208745062931750427L;

	private String mUsername;
	private String mUsercontact;
	private String mUsertitle;
	private String mUsercontent;

	public UserFeedbackRequest(String username, String usercontact, String usertitle, String usercontent) {
		mUsername = username;
		mUsercontact = usercontact;
		mUsertitle = usertitle;
		mUsercontent = usercontent;
	}

	@Override
	protected Serializable loadData(Context context) {
		// Names and values alternate, and each field follows the server's name for it, so adding a
		// field means adding a pair.
		String params = joinParams("username", mUsername, "usercontact", mUsercontact, "usertitle", mUsertitle,
				"usercontent", mUsercontent);
		return fetchData(new RequestData("POST", params, "addfeedback"), SimpleData.class);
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
		return buildCacheKey(this, mUsername, mUsercontact, mUsertitle, mUsercontent);
	}
}
