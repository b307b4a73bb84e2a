/*
 * Registers a user from the name, password and optional nickname fields. Once the register request
 * returns, it logs in with the same name and password through the same LoginModel. Every other
 * result goes on to the shared LoginCallback handling.
 */
package com.bk.android.time.ui.activiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.bk.android.data.DataResult;
import com.bk.android.time.model.lightweight.LoginModel;
import com.bk.android.time.ui.BaseAppActivity;
import com.lion.belle.R;

/**
 * 注册：用户名、密码和昵称（可不填）；注册成功后用同一用户名和密码登录，再关闭。
 */
public class RegisterActivity extends BaseAppActivity implements OnClickListener {
	private LoginModel loginModel;
	/**
	 * Holds the name and password read at the last click, so the register callback can reuse them
	 * for the login.
	 */
	private String[] input;

	public static void start(Context context) {
		Intent intent = new Intent(context, RegisterActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uniq_register_lay);
		setTitle(R.string.register_title);
		loginModel = new LoginModel();
		loginModel.addListener(new LoginCallback(this) {
			@Override
			public boolean onDataResult(String key, Object result, DataResult<?> dataResult) {
				if (loginModel.isRegisterRequest(key)) {
					loginModel.login(input[0], input[1]);
					// Returning here skips LoginCallback's own handling of the register result.
					return false;
				}
				return super.onDataResult(key, result, dataResult);
			}
		});
		findViewById(R.id.register_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		input = LoginActivity.readInput(this, R.id.register_name_et, R.id.register_psw_et);
		// A null from readInput sends no request.
		if (input != null) {
			loginModel.register(input[0], input[1],
					((TextView) findViewById(R.id.register_nickname_et)).getText().toString().trim());
		}
	}
}
