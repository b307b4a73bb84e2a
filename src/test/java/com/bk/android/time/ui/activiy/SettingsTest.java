/*
 * Exercises each settings row by tapping its text on SettingActivity and checking the toast,
 * preference or started screen that follows. Server-backed rows use the ApiServer held by
 * ScreenTest; serveVersion restarts it on a new port with an edited seed so update checks see a
 * chosen version code and mandatory flag. The sharing test registers launcher activities for its
 * share targets in Robolectric's package manager, so the app treats them as installed. The last
 * test clears the static poller by reflection and checks that a destroyed settings screen's views
 * stay as they were when later polls change the messages.
 */
package com.bk.android.time.ui.activiy;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.bk.android.time.ScreenTest;
import com.bk.android.time.data.AppPreferences;
import com.bk.android.time.model.lightweight.NewServerMsgModel;
import com.bk.android.time.update.UpdateActivity;
import com.bk.android.time.util.AppCacheDirs;
import com.lion.belle.R;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import apiserver.ApiServer;

/** The settings screen's rows, and the screens they open: about, feedback, web pages, sharing, updates. */
public class SettingsTest extends ScreenTest {

	private SettingActivity openSettingsAndClick(String row) {
		// Each call opens a fresh settings screen, taps the row with the given text, and returns
		// the screen for later checks.
		SettingActivity settings = open(SettingActivity.class, new Intent());
		click(settings, row);
		return settings;
	}

	private static void click(Activity screen, String text) {
		// Searches the whole window's views for the text, then clicks the match.
		findText(screen.getWindow().getDecorView(), text).performClick();
	}

	/** Starts the server again with its version's code and mandatory flag changed. */
	private void serveVersion(int code, int must) throws Exception {
		// The old server is stopped first; the new one on port 0 takes any free port.
		server.stop();
		String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), UTF_8);
		File file = File.createTempFile("seed", ".json");
		file.deleteOnExit();
		// Plain text replacement: each occurrence of "\"code\": 210" and "\"must\": 0" in the seed
		// is rewritten; if the seed lacks that exact spacing, nothing changes.
		Files.write(file.toPath(), seed.replace("\"code\": 210", "\"code\": " + code).replace("\"must\": 0", "\"must\": " + must).getBytes(UTF_8));
		server = new ApiServer(0, file);
		server.start();
		// The base URL property is moved to the new server's port so later requests reach it.
		System.setProperty("api.base.url", server.getBaseUrl());
	}

	@Test
	public void clearCacheEmptiesTheCacheFolders() throws Exception {
		// The app's folders are known once it has started.
		SettingActivity settings = open(SettingActivity.class, new Intent());
		// Four folders: internal and external cache, and the app's image and media cache folders;
		// each gets an img/1.png file.
		File[] dirs = { RuntimeEnvironment.getApplication().getCacheDir(), RuntimeEnvironment.getApplication().getExternalCacheDir(),
				new File(AppCacheDirs.getImgCacheDir()), new File(AppCacheDirs.getMediaCacheDir()) };
		for (File dir : dirs) {
			new File(dir, "img").mkdirs();
			assertTrue(new File(dir, "img/1.png").createNewFile());
		}
		// A file at the root lies outside the cache folders and must survive; deleting it at the
		// end both proves it remained and cleans up.
		File saved = new File(AppCacheDirs.getRootPath(), "saved.png");
		assertTrue(saved.createNewFile());
		click(settings, "清除缓存");
		assertEquals("缓存清除成功！", latestToast());
		for (File dir : dirs) {
			// Each folder must be fully empty, its img subfolder included.
			assertEquals(0, dir.list().length);
		}
		assertTrue(saved.delete());
	}

	@Test
	public void serverSwitchFlipsTheSettingAndItsText() {
		// Makes the server switch row available before the screen opens.
		AppPreferences.getInstance().showNormalServerSwitch();
		SettingActivity settings = openSettingsAndClick("正式服务器");
		// One tap turns the normal-server setting off and the row text changes to match.
		assertFalse(AppPreferences.getInstance().isNormalServer());
		assertTrue(texts(settings).contains("测试服务器"));
	}

	@Test
	public void rateOpensTheMarket() throws Exception {
		openSettingsAndClick("给我们评分");
		Intent market = nextStarted();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.bk.android.assistant", market.getDataString());
	}

	@Test
	public void aboutShowsTheVersion() throws Exception {
		openSettingsAndClick("关于");
		assertTrue(texts(openNext(AboutActivity.class)).contains("版本：1.0"));
	}

	@Test
	public void messageSettingTurnsTheNoticesOff() {
		openSettingsAndClick("消息提醒");
		// Notices are on at first, so one tap turns them off.
		assertEquals("消息提醒已关闭", latestToast());
		assertFalse(AppPreferences.getInstance().isMessagePushEnabled());
	}

	@Test
	public void faqOpensTheServersPageWhereBackGoesBackFirst() throws Exception {
		openSettingsAndClick("常见问题");
		CommonWebActivity web = openNext(CommonWebActivity.class);
		WebView page = (WebView) web.findViewById(R.id.common_web_wv);
		// The page is loaded from the server, sent with an x-client-code header of "1".
		assertEquals(server.getBaseUrl() + "view/faq", shadowOf(page).getLastLoadedUrl());
		assertEquals("1", shadowOf(page).getLastAdditionalHttpHeaders().get("x-client-code"));
		// A link of another scheme without "//" is left to the page.
		assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:help@example.com"));

		// A link followed in the page: back goes back in the page, then closes the screen.
		shadowOf(page).pushEntryToHistory(server.getBaseUrl() + "view/faq");
		shadowOf(page).pushEntryToHistory(server.getBaseUrl() + "view/shareinvitecode?uid=");
		// With two history entries, the first back goes back in the page once and keeps the
		// screen; the second has no page left and finishes it.
		web.onBackPressed();
		assertEquals(1, shadowOf(page).getGoBackInvocations());
		assertFalse(web.isFinishing());
		web.onBackPressed();
		assertTrue(web.isFinishing());
	}

	@Test
	public void shareLinkOfTheInvitePageSharesItToWeChatQQAndWeibo() throws Exception {
		// A share target counts as installed only once its launcher activity is in the package
		// manager, so the first one is added before the screen opens.
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
		packages.addActivityIfNotPresent(wechat);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(wechat, launcher);
		String uid = logIn().getUserId();
		openSettingsAndClick("分享给好友");
		CommonWebActivity web = openNext(CommonWebActivity.class);
		WebView page = (WebView) web.findViewById(R.id.common_web_wv);
		String url = shadowOf(page).getLastLoadedUrl();
		// The invite page's URL carries the logged-in user's id.
		assertEquals(server.getBaseUrl() + "view/shareinvitecode?uid=" + uid, url);

		Matcher link = Pattern.compile("href=\"(baby://[^\"]+)\"").matcher(new String(new URL(url).openStream().readAllBytes(), UTF_8));
		assertTrue(link.find());
		// Escaped ampersands are restored before the link is passed to the WebView client; true
		// means the app handles the link itself, here by opening its share dialog.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link.group(1).replace("&amp;", "&")));
		Dialog share = ShadowDialog.getLatestDialog();
		findText(share.getWindow().getDecorView(), "微信好友").performClick();
		Intent sent = nextStarted();
		assertEquals(wechat, sent.getComponent());
		assertTrue(sent.getStringExtra("wx_transaction").startsWith("webpage"));
		// Choosing a target closes the dialog, which is why each later share follows the link
		// again.
		assertFalse(share.isShowing());

		// QQ (installed here) gets the page; Weibo, not installed, is asked for first.
		ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
		// The second target is registered the same way; the third is never registered.
		packages.addActivityIfNotPresent(qq);
		packages.addIntentFilterForActivity(qq, launcher);
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link.group(1).replace("&amp;", "&"));
		findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "QQ").performClick();
		Intent toQQ = nextStarted();
		assertEquals("shareToQQ", toQQ.getStringExtra("qq_action"));
		assertEquals(server.getBaseUrl() + "view/shareinvitecode?uid=" + uid, toQQ.getStringExtra("targetUrl"));
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link.group(1).replace("&amp;", "&"));
		findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微博").performClick();
		// An unregistered target gets a toast asking to install it.
		assertEquals("请安装微博客户端进行分享^_^！", latestToast());
	}

	@Test
	public void feedbackRefusesABadContactAndListsAGoodOne() throws Exception {
		openSettingsAndClick("意见反馈");
		FeedbackActivity feedback = openNext(FeedbackActivity.class);
		// Waits for an existing entry from the server, so the list is loaded before submitting.
		waitForText(feedback, "希望多一些风景图集");
		EditText content = (EditText) feedback.findViewById(R.id.feedback_content_et);
		EditText contact = (EditText) feedback.findViewById(R.id.feedback_contact_et);
		View submit = feedback.findViewById(R.id.feedback_submit_btn);
		content.setText("收藏夹能分组&排序就好了");
		contact.setText("abc");
		submit.performClick();
		// A contact matching none of the accepted forms is refused with this toast.
		assertEquals("联系方式请填写手机号、邮箱或QQ号", latestToast());

		contact.setText("me@example.com");
		submit.performClick();
		// On success the content box is cleared and the new entry, ampersand included, is listed
		// as typed.
		waitFor(() -> content.length() == 0 && texts(feedback).contains("收藏夹能分组&排序就好了"));
		assertTrue(texts(feedback).contains("收藏夹能分组&排序就好了"));
		assertEquals("反馈成功，谢谢您的意见", latestToast());
	}

	@Test
	public void checkForUpdatesShowsTheNewerVersion() throws Exception {
		openSettingsAndClick("检查更新");
		// The seed's version is 2.1.0, newer than this client.
		assertTrue(texts(openNext(UpdateActivity.class)).contains("发现新版本：2.1.0"));
	}

	@Test
	public void checkForUpdatesTellsAnUpToDateClientSo() throws Exception {
		// Version code 1 with no mandatory flag makes the check report the client as current.
		serveVersion(1, 0);
		openSettingsAndClick("检查更新");
		waitFor(() -> "已是最新版本".equals(latestToast()));
		assertEquals("已是最新版本", latestToast());
	}

	@Test
	public void mandatoryUpdateHasNoLaterAndStaysWhileDownloading() throws Exception {
		// Code 210 with the mandatory flag set to 1.
		serveVersion(210, 1);
		openSettingsAndClick("检查更新");
		UpdateActivity update = openNext(UpdateActivity.class);
		// A mandatory update hides the later button.
		assertEquals(View.GONE, update.findViewById(R.id.dialog_update_later).getVisibility());
		update.findViewById(R.id.dialog_update_now).performClick();
		// Tapping update now keeps the screen open and shows the progress bar.
		assertFalse(update.isFinishing());
		assertEquals(View.VISIBLE, update.findViewById(R.id.update_pb).getVisibility());
	}

	@Test
	public void aClosedSettingsScreenNoLongerFollowsTheMessages() throws Exception {
		logIn();
		// The poller is one per process; this test's process is a new App, with nothing polled yet.
		Field poller = NewServerMsgModel.class.getDeclaredField("instance");
		poller.setAccessible(true);
		poller.set(null, null);
		// setup() creates, starts and resumes the screen, which then follows the poller.
		ActivityController<SettingActivity> closed = Robolectric.buildActivity(SettingActivity.class).setup();
		View newFeedback = closed.get().findViewById(R.id.setting_new_feedback_tv);
		// The mark shows once a poll finds unread system messages.
		waitFor(newFeedback::isShown);
		assertTrue(newFeedback.isShown());
		closed.pause().stop().destroy();

		// Reading the system messages leaves none new; the closed screen's views are left alone.
		waitForText(open(SysMsgActivity.class, new Intent()), "活动公告");
		// Still visible: a destroyed screen that kept following the poller would have hidden this
		// mark once none were new.
		assertEquals(View.VISIBLE, newFeedback.getVisibility());
	}
}
