/*
 * Turns a Weibo user-profile reply into a third-party login through LoginModel. A reply that
 * cannot be read, or an IO error, shows a failure toast instead.
 */
package com.bk.android.time.ui.activiy;

import com.bk.android.time.model.lightweight.LoginModel;
import com.bk.android.time.util.ToastUtil;
import com.lion.belle.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博用户资料（users/show）：用它以第三方账号登录（类型 3）
 */
class WeiboUserListener implements com.sina.weibo.sdk.net.g {
	final LoginActivity activity;
	final LoginModel loginModel;
	final com.sina.weibo.sdk.auth.a_2 token;

	WeiboUserListener(LoginActivity activity, LoginModel loginModel, com.sina.weibo.sdk.auth.a_2 token) {
		this.activity = activity;
		this.loginModel = loginModel;
		this.token = token;
	}

	@Override
	public void a(String reply) {
		try {
			JSONObject user = new JSONObject(reply);
			// getString throws when "screen_name" or "idstr" is absent, which lands in the catch;
			// gender and the avatar URL fall back to empty strings.
			loginModel.loginThirdParty("3", user.getString("screen_name"), user.optString("gender"),
					user.optString("profile_image_url"), user.getString("idstr"), token.c());
		} catch (JSONException e) {
			// not a profile: Weibo refused the token
			ToastUtil.showToastRes(activity, R.string.login_tip_failed);
		}
	}

	@Override
	public void a(IOException e) {
		ToastUtil.showToastRes(activity, R.string.login_tip_failed);
	}
}
