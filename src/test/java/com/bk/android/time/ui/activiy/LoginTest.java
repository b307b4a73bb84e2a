package com.bk.android.time.ui.activiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bk.android.assistant.wxapi.WXEntryActivity;
import com.bk.android.time.ScreenTest;
import com.lion.belle.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Accounts: log in, register, third-party log-in, log-in for a screen's action, log out. */
public class LoginTest extends ScreenTest {

	private MainActivity userCentre() {
		MainActivity main = open(MainActivity.class, new Intent());
		((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(MainActivity.INDEX_USER).performClick();
		return main;
	}

	private LoginActivity openLogin() {
		return open(LoginActivity.class, LoginActivity.createIntent(RuntimeEnvironment.getApplication(), 1));
	}

	private static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	private static void logInAs(Activity login, String name, String psw) throws InterruptedException {
		type(login, R.id.login_name_et, name);
		type(login, R.id.login_psw_et, psw);
		ShadowToast.reset();
		login.findViewById(R.id.login_btn).performClick();
		waitFor(() -> login.isFinishing() || latestToast() != null);
	}

	@Test
	public void rightPasswordShowsTheNameInTheUserCentre() throws Exception {
		MainActivity main = userCentre();
		((View) findText(main.getWindow().getDecorView(), "点击登录").getParent()).performClick();
		LoginActivity login = openNext(LoginActivity.class);
		logInAs(login, "xiaomei", "123456");
		assertTrue(login.isFinishing());
		assertTrue(waitForText(main, "小美").contains("30"));
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		LoginActivity login = openLogin();
		logInAs(login, "xiaomei", "000000");
		assertEquals("用户名或密码错误", latestToast());
		assertFalse(login.isFinishing());
	}

	@Test
	public void anEmptyFieldIsRefused() throws Exception {
		LoginActivity login = openLogin();
		logInAs(login, "xiaomei", " ");
		assertEquals("请输入用户名和密码", latestToast());
		assertFalse(login.isFinishing());
	}

	@Test
	public void registeringANewNameLogsIn() throws Exception {
		MainActivity main = userCentre();
		LoginActivity login = open(LoginActivity.class, LoginActivity.createIntent(main, 2));
		login.findViewById(R.id.login_register_tv).performClick();
		RegisterActivity register = openNext(RegisterActivity.class);
		type(register, R.id.register_name_et, "xiaohong");
		type(register, R.id.register_psw_et, "abc123");
		type(register, R.id.register_nickname_et, "小红");
		register.findViewById(R.id.register_btn).performClick();
		waitForText(main, "小红");
		assertTrue(register.isFinishing());
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
	}

	@Test
	public void aScreenThatNeedsLoginGoesOnAfterLogin() throws Exception {
		MainActivity main = userCentre();
		main.findViewById(R.id.personal_sign_in_btn).performClick();
		Intent request = nextStarted();
		LoginActivity login = open(LoginActivity.class, request);
		logInAs(login, "aming", "654321");
		shadowOf(main).receiveResult(request, shadowOf(login).getResultCode(), null);
		waitFor(() -> latestToast() != null);
		assertTrue(latestToast(), latestToast().startsWith("签到成功"));
	}

	@Test
	public void openingTheDispatchScreenLogsInThenCloses() throws Exception {
		ActionDispatchActivity dispatch = open(ActionDispatchActivity.class, new Intent());
		Intent request = nextStarted();
		assertEquals(LoginActivity.class.getName(), request.getComponent().getClassName());
		shadowOf(dispatch).receiveResult(request, Activity.RESULT_OK, null);
		assertTrue(dispatch.isFinishing());
	}

	@Test
	public void logOutReturnsTheUserCentreToItsLoggedOutLook() throws Exception {
		logIn();
		MainActivity main = userCentre();
		assertFalse(texts(main).contains("点击登录"));
		open(SettingActivity.class, new Intent()).findViewById(R.id.setting_logout_btn).performClick();
		findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
		waitForText(main, "点击登录");
		assertTrue(texts(main).contains("点击登录"));
	}

	@Test
	public void thirdPartyButtonsRunToTheirStandIns() throws Exception {
		LoginActivity login = openLogin();
		login.findViewById(R.id.login_qq_btn).performClick();
		assertEquals("请先安装QQ客户端", latestToast());
		login.findViewById(R.id.login_weibo_btn).performClick();
		assertEquals("请先安装微博客户端", latestToast());
		// With the WeChat app on the device, its button asks it to authorise.
		ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
		shadowOf(login.getPackageManager()).addActivityIfNotPresent(wechat);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(login.getPackageManager()).addIntentFilterForActivity(wechat, launcher);
		login.findViewById(R.id.login_wx_btn).performClick();
		assertEquals(wechat, nextStarted().getComponent());
		assertFalse(login.isFinishing());
		logInAs(login, "lanlan", "888888");
		assertTrue(login.isFinishing());
	}

	@Test
	public void weChatsAuthorisationCodeIsBroadcastForTheLoginScreen() {
		WXEntryActivity entry = open(WXEntryActivity.class, new Intent().putExtra("wx_err_code", 0)
				.putExtra("wx_code", "code1").putExtra("wx_state", "wechat_sdk_demo_test"));
		assertTrue(entry.isFinishing());
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals("action_login_wx", sent.get(sent.size() - 1).getAction());
		assertEquals("code1", sent.get(sent.size() - 1).getStringExtra("value"));
	}
}
