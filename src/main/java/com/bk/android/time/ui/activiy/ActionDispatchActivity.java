/*
 * Requests login as soon as it opens, handing over a LoginSuccessTask that runs once login
 * succeeds.
 */
package com.bk.android.time.ui.activiy;

import android.os.Bundle;

import com.bk.android.time.ui.BaseAppActivity;

/**
 * 先登录再继续：打开后请求登录，登录成功时 LoginSuccessTask 关闭本界面。
 */
public class ActionDispatchActivity extends BaseAppActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestLogin(new LoginSuccessTask(this));
	}
}
