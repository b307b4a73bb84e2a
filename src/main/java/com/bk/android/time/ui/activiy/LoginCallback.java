/*
 * Receives a login request's callbacks and drives the activity from them: progress shows its
 * loading state and a status change hides it. A result saves the token and user, broadcasts the
 * login-state change, then returns RESULT_OK and finishes. A rejected request toasts the server's
 * message, and a failed one a generic tip.
 */
package com.bk.android.time.ui.activiy;

import android.app.Activity;
import android.content.Intent;

import com.bk.android.data.DataResult;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.entity.BaseEntity;
import com.bk.android.time.entity.LoginInfoData;
import com.bk.android.time.entity.UserInfo;
import com.bk.android.time.model.ModelCallback;
import com.bk.android.time.model.lightweight.UserAccountModel;
import com.bk.android.time.ui.BaseAppActivity;
import com.bk.android.time.util.ToastUtil;
import com.lion.belle.R;

/**
 * 登录请求（账号、第三方）的结果：成功时保存服务器返回的用户资料、广播登录状态改变，界面返回
 * RESULT_OK 并关闭；服务器拒绝时提示它的消息。
 */
class LoginCallback extends ModelCallback {
	final BaseAppActivity activity;

	LoginCallback(BaseAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onProgressStatus(String key, int status) {
		activity.onLoadingChanged(true);
		return false;
	}

	@Override
	public boolean onStatusChanged(String key, int status) {
		activity.onLoadingChanged(false);
		return false;
	}

	@Override
	public boolean onDataResult(String key, Object result, DataResult<?> dataResult) {
		// The cast expects a LoginInfoData; any other result type throws ClassCastException here.
		UserInfo user = ((LoginInfoData) result).getData();
		UserPrefs.setToken(user.getToken());
		new UserAccountModel().saveUserInfo(user);
		// Token and user are stored before this broadcast and before finish, so both are in place
		// when the login change is announced.
		activity.sendBroadcast(new Intent("com.lectek.android.action.ACTION_USER_LOGIN_STATE_CHANGE"));
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
		return false;
	}

	@Override
	public boolean onRunnableResult(Runnable retry, String key, Object result) {
		ToastUtil.showShortToast(activity, ((BaseEntity<?>) result).getMessage());
		return false;
	}

	@Override
	public boolean onRunnableProgress(Runnable retry, String key, int error) {
		ToastUtil.showToastRes(activity, R.string.login_tip_failed);
		return false;
	}
}
