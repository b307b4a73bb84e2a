/*
 * Starts the authorization flow through WeixinAuthHelper and, once a third-party id is known,
 * sends a login request with it. The login request's key is kept for isRequestKey.
 */
package com.bk.android.time.model.lightweight;

import com.bk.android.time.data.request.net.LoginWXRequest;
import com.bk.android.time.model.BaseModel;
import com.bk.android.time.weixin.WeixinAuthHelper;

public class LoginWXModel extends BaseModel {
	public static long serialVersionUID = 2882303761517223032L;

	private String requestKey;

	public void requestWeixinAuth() {
		// This goes through WeixinAuthHelper and starts no request of this model, so requestKey is
		// left unchanged.
		WeixinAuthHelper.getInstance(getContext()).requestAuth();
	}

	public boolean isRequestKey(String key) {
		return key.equals(requestKey);
	}

	public void loginWeixin(String thirdId) {
		LoginWXRequest request = new LoginWXRequest(thirdId);
		requestKey = request.getRequestKey();
		startRequest(request);
	}
}
