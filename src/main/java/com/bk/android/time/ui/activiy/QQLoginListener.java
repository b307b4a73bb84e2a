/*
 * Takes a JSON answer and logs in by QQ with its "openid" and "access_token" fields.
 */
package com.bk.android.time.ui.activiy;

import com.bk.android.time.model.lightweight.UserAccountModel;

import org.json.JSONObject;

/**
 * QQ 授权的结果：用 open id 和 access token 登录
 */
class QQLoginListener implements com.tencent.tauth.b {
	final UserAccountModel userAccountModel;

	QQLoginListener(UserAccountModel userAccountModel) {
		this.userAccountModel = userAccountModel;
	}

	@Override
	public void a(JSONObject answer) {
		// optString turns a missing field into an empty string instead of throwing.
		userAccountModel.loginByQQ(answer.optString("openid"), answer.optString("access_token"));
	}
}
