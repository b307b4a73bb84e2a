/*
 * Sends login, registration and third-party login requests and remembers each request key. When a
 * login result arrives, the returned user id and token are stored before the result goes on to the
 * base model. Password and third-party logins share one key field, so only the latest login is
 * recognised.
 */
package com.bk.android.time.model.lightweight;

import android.text.TextUtils;

import com.bk.android.data.DataResult;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.request.net.LoginRequest;
import com.bk.android.time.data.request.net.LoginThirdPartyRequest;
import com.bk.android.time.data.request.net.RegisterRequest;
import com.bk.android.time.entity.LoginInfo;
import com.bk.android.time.entity.LoginInfoData;
import com.bk.android.time.model.BaseModel;

public class LoginModel extends BaseModel {
	private String loginRequestId;
	private String registerRequestId;

	@Override
	protected void onDataResult(final String requestId, Object result,
			DataResult<?> dataResult) {
		if (isLoginRequest(requestId)) {
			// Assumes the result of a login request is LoginInfoData; a null result would throw
			// here.
			LoginInfo loginInfo = ((LoginInfoData) result).getData();
			UserPrefs.setUserId(loginInfo.getUserId());
			UserPrefs.setToken(loginInfo.getToken());
		}
		// Every result, login or not, is still passed to the base handling.
		super.onDataResult(requestId, result, dataResult);
	}

	public void login(String userName, String psw) {
		LoginRequest request = new LoginRequest(userName, psw);
		loginRequestId = request.getRequestKey();
		startRequest(request);
	}

	public void register(String userName, String psw, String nickname) {
		// A null or empty nickname falls back to the user name, e.g. register("amy", pw, "") sends
		// nickname "amy".
		if (TextUtils.isEmpty(nickname)) {
			nickname = userName;
		}
		RegisterRequest request = new RegisterRequest(userName, psw, nickname);
		registerRequestId = request.getRequestKey();
		startRequest(request);
	}

	public void loginThirdParty(String type, String nickName,
			String gender, String userIcon, String openId,
			String accessToken) {
		LoginThirdPartyRequest request = new LoginThirdPartyRequest(openId,
				type, userIcon, nickName, gender, null);
		loginRequestId = request.getRequestKey();
		startRequest(request);
	}

	/**
	 * Like isRegisterRequest, a null argument throws.
	 */
	public boolean isLoginRequest(String requestId) {
		return requestId.equals(loginRequestId);
	}

	public boolean isRegisterRequest(String requestId) {
		return requestId.equals(registerRequestId);
	}

}
