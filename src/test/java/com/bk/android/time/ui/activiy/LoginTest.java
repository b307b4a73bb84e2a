/*
 * Tests for the account flows: password login, registration, third-party login and logging out.
 * They also cover screens that ask for a login and carry on once it is done. Helpers fill the
 * login form, and logInAs waits until the screen either closes or shows a toast. Third-party tests
 * register a fake launcher activity for the provider's package and tap the provider's button. The
 * provider's answer is fed back either to WXEntryActivity (with a matching wx_state) or as an
 * activity result. loggedIn returns the stored user id, so a second login can be checked to land
 * on the same account.
 */
package com.bk.android.time.ui.activiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bk.android.assistant.wxapi.WXEntryActivity;
import com.bk.android.time.ScreenTest;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.model.lightweight.UserAccountModel;
import com.lion.belle.R;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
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
		// Toasts are reset before the click, so latestToast can only hold this attempt's message.
		// Waiting ends when the screen closes (success) or a toast appears (refusal).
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
		ArrayList<String> shown = waitForText(main, "小美 Lv.2");
		assertTrue(shown.toString(), shown.contains("小美 Lv.2") && shown.contains("30"));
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
		// A password of one space counts as empty, which shows the same tip as a blank field.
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
		assertTrue(waitForText(main, "小红 Lv.1").contains("小红 Lv.1"));
		assertTrue(register.isFinishing());
		// Registration closes both the register and the login screens, and the login screen
		// reports RESULT_OK.
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
	}

	@Test
	public void aScreenThatNeedsLoginGoesOnAfterLogin() throws Exception {
		MainActivity main = userCentre();
		main.findViewById(R.id.personal_sign_in_btn).performClick();
		// Signing in while logged out starts LoginActivity. Its result code is then handed back to
		// main through receiveResult, after which main goes on to sign in and shows the "签到成功"
		// toast.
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
		// Once the login result comes back as RESULT_OK, the dispatch screen closes.
		shadowOf(dispatch).receiveResult(request, Activity.RESULT_OK, null);
		assertTrue(dispatch.isFinishing());
	}

	@Test
	public void logOutReturnsTheUserCentreToItsLoggedOutLook() throws Exception {
		logIn();
		MainActivity main = userCentre();
		assertFalse(texts(main).contains("点击登录"));
		open(SettingActivity.class, new Intent()).findViewById(R.id.setting_logout_btn).performClick();
		// Logging out waits for the confirm dialog, which is the latest dialog shown.
		findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
		waitForText(main, "点击登录");
		assertTrue(texts(main).contains("点击登录"));
	}

	@Test
	public void thirdPartyButtonsTipWhenTheirAppIsMissing() throws Exception {
		LoginActivity login = openLogin();
		// No provider app is registered in this test, so each button only shows a tip. Password
		// login still works afterwards.
		login.findViewById(R.id.login_qq_btn).performClick();
		assertEquals("请先安装QQ客户端", latestToast());
		login.findViewById(R.id.login_weibo_btn).performClick();
		assertEquals("请先安装微博客户端", latestToast());
		logInAs(login, "lanlan", "888888");
		assertTrue(login.isFinishing());
	}

	/** The provider's app is on the device. */
	private static void install(String appPackage) {
		ComponentName app = new ComponentName(appPackage, appPackage + ".Main");
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		// Adding an activity named <package>.Main with a MAIN/LAUNCHER filter lets the package
		// manager resolve a launch intent for the package, as if the app were installed.
		packages.addActivityIfNotPresent(app);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(app, launcher);
	}

	/** Taps the provider's button: its app is asked (the request, as it starts the app). */
	private static Intent tap(LoginActivity login, int button) throws Exception {
		View shown = login.findViewById(button);
		// Only the tap is tested here, so the button must be visible before it is clicked.
		assertTrue(shown.isShown());
		shown.performClick();
		return nextStarted();
	}

	/** The login screen closed with RESULT_OK and the user centre shows the new user's name; the user's id. */
	private String loggedIn(LoginActivity login, String name) throws Exception {
		waitFor(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		// A fresh user centre must show the new account's name at Lv.1, the level a newly created
		// account starts at.
		assertTrue(waitForText(userCentre(), name + " Lv.1").contains(name + " Lv.1"));
		return UserPrefs.getUserId();
	}

	private static void assertStillOpenAndLoggedOut(LoginActivity login) {
		// Idling the main looper lets any posted work run before checking that the screen stayed
		// open and nothing was stored.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(login.isFinishing());
		assertFalse(UserPrefs.isLoggedIn());
	}

	/** WeChat's answer to the request comes to its entry screen, as WeChat starts it, with the request's state. */
	private void weChatAnswers(Intent request, Intent answer) {
		// The request's wx_state is copied onto the answer. The same state is what lets the entry
		// screen match the answer to this request.
		open(WXEntryActivity.class, answer.putExtra("wx_state", request.getStringExtra("wx_state")));
	}

	@Test
	public void weChatLogsInOnTheAccountOfItsUser() throws Exception {
		install("com.tencent.mm");
		LoginActivity login = openLogin();
		Intent request = tap(login, R.id.login_wx_btn);
		assertEquals("com.tencent.mm", request.getComponent().getPackageName());
		// Error code -2 leaves the user logged out and the login screen open.
		weChatAnswers(request, new Intent().putExtra("wx_err_code", -2));
		assertStillOpenAndLoggedOut(login);
		weChatAnswers(request, new Intent().putExtra("wx_err_code", 0).putExtra("wx_code", "amy"));
		String first = loggedIn(login, "微信用户");

		new UserAccountModel().logout();
		login = openLogin();
		Intent again = tap(login, R.id.login_wx_btn);
		// An answer that carries the earlier request's state is not this request's answer: its code
		// is not handed to the login screen.
		shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
		// The first request's state is sent while the second request is pending, so the entry
		// screen must not broadcast action_login_wx.
		weChatAnswers(request, new Intent().putExtra("wx_err_code", 0).putExtra("wx_code", "amy"));
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.noneMatch(sent -> "action_login_wx".equals(sent.getAction())));
		assertStillOpenAndLoggedOut(login);
		// The answer carrying the current request's state logs in. An equal user id shows the same
		// provider code maps to the same account.
		weChatAnswers(again, new Intent().putExtra("wx_err_code", 0).putExtra("wx_code", "amy"));
		assertEquals(first, loggedIn(login, "微信用户"));
	}

	/**
	 * The provider's app, asked from the login screen, answers it as it comes back: cancelled, the
	 * user stays logged out; then the user's answer logs in, and later again on the same account.
	 */
	private void logsInWithTheAppsAnswer(String appPackage, int button, Intent answer, String name) throws Exception {
		install(appPackage);
		LoginActivity login = openLogin();
		// Each tap starts a new request, and its result is fed back to the login screen. A
		// cancelled result keeps the user logged out.
		shadowOf(login).receiveResult(tap(login, button), Activity.RESULT_CANCELED, null);
		assertStillOpenAndLoggedOut(login);
		shadowOf(login).receiveResult(tap(login, button), Activity.RESULT_OK, answer);
		String first = loggedIn(login, name);

		new UserAccountModel().logout();
		login = openLogin();
		// After logging out, the same answer must sign into the account that was created the first
		// time.
		shadowOf(login).receiveResult(tap(login, button), Activity.RESULT_OK, answer);
		assertEquals(first, loggedIn(login, name));
	}

	@Test
	public void qqLogsInOnTheAccountOfItsOpenId() throws Exception {
		logsInWithTheAppsAnswer("com.tencent.mobileqq", R.id.login_qq_btn,
				new Intent().putExtra("qq_response", "{\"ret\":0,\"openid\":\"QQ42\",\"access_token\":\"t42\"}"), "QQ用户");
	}

	@Test
	public void weiboLogsInOnTheAccountOfItsUid() throws Exception {
		logsInWithTheAppsAnswer("com.sina.weibo", R.id.login_weibo_btn,
				new Intent().putExtra("weibo_access_token", "w7").putExtra("weibo_uid", "1234567"), "微博用户");
	}
}
