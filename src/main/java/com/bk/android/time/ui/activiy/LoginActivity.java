package com.bk.android.time.ui.activiy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.bk.android.time.model.lightweight.LoginModel;
import com.bk.android.time.model.lightweight.LoginWXModel;
import com.bk.android.time.model.lightweight.UserAccountModel;
import com.bk.android.time.thridparty.WeiboApi;
import com.bk.android.time.ui.BaseAppActivity;
import com.bk.android.time.util.ToastUtil;
import com.lion.belle.R;

/**
 * 登录：用户名和密码，或QQ、微信、微博登录；登录成功（也包括从这里打开的注册）后返回 RESULT_OK 并关闭。
 */
public class LoginActivity extends BaseAppActivity implements OnClickListener {
	private LoginModel loginModel;
	private LoginWXModel loginWXModel;
	private UserAccountModel userAccountModel;

	/** @param type 1 打开登录，2 为其他界面登录后继续操作（结果 RESULT_OK） */
	public static Intent createIntent(Context context, int type) {
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("extra_name_type", type);
		return intent;
	}

	public static void startWithType(Context context, int type) {
		context.startActivity(createIntent(context, type));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uniq_login_lay);
		setTitle(R.string.login_title);
		loginModel = new LoginModel();
		loginWXModel = new LoginWXModel();
		userAccountModel = new UserAccountModel();
		LoginCallback callback = new LoginCallback(this);
		loginModel.addListener(callback);
		loginWXModel.addListener(callback);
		findViewById(R.id.login_btn).setOnClickListener(this);
		findViewById(R.id.login_register_tv).setOnClickListener(this);
		findViewById(R.id.login_qq_btn).setOnClickListener(this);
		findViewById(R.id.login_wx_btn).setOnClickListener(this);
		findViewById(R.id.login_weibo_btn).setOnClickListener(this);
		// 微信授权后 WXEntryActivity 广播授权码
		addReceiver("action_login_wx", new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				loginWXModel.loginWeixin(intent.getStringExtra("value"));
			}
		});
	}

	/** 输入框的内容，空时提示并返回 null */
	static String[] readInput(BaseAppActivity activity, int... ids) {
		String[] values = new String[ids.length];
		for (int i = 0; i < ids.length; i++) {
			values[i] = ((TextView) activity.findViewById(ids[i])).getText().toString().trim();
			if (TextUtils.isEmpty(values[i])) {
				ToastUtil.showToastRes(activity, R.string.login_tip_input_empty);
				return null;
			}
		}
		return values;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.login_btn) {
			String[] input = readInput(this, R.id.login_name_et, R.id.login_psw_et);
			if (input != null) {
				loginModel.login(input[0], input[1]);
			}
		} else if (id == R.id.login_register_tv) {
			ActivityNavigator.openRegister(this);
		} else if (id == R.id.login_qq_btn) {
			if (!com.tencent.tauth.c.a("YOUR_QQ_APP_ID", this).a(this, "all")) {
				ToastUtil.showToastRes(this, R.string.login_tip_no_qq);
			}
		} else if (id == R.id.login_wx_btn) {
			loginWXModel.requestWeixinAuth();
		} else if (id == R.id.login_weibo_btn) {
			if (!com.sina.weibo.sdk.a.a.m.a(this, "YOUR_WEIBO_APP_KEY").a(this)) {
				ToastUtil.showToastRes(this, R.string.login_tip_no_weibo);
			}
		}
	}

	/** QQ 和微博的授权结果回到这里：QQ 用它登录，微博先取用户资料再登录 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		com.tencent.tauth.c.a("YOUR_QQ_APP_ID", this).a(requestCode, resultCode, data, new QQLoginListener(userAccountModel));
		com.sina.weibo.sdk.auth.a_2 weiboToken = com.sina.weibo.sdk.a.a.m.a(this, "YOUR_WEIBO_APP_KEY").a(requestCode, resultCode, data);
		if (weiboToken != null) {
			new WeiboApi(weiboToken).getUserInfo(Long.parseLong(weiboToken.b()), new WeiboUserListener(this, loginModel, weiboToken));
		}
	}

	@Override
	public void onLoginChanged(boolean isloggedIn) {
		// 在注册界面注册并登录后，这里也返回 RESULT_OK
		if (isloggedIn) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
