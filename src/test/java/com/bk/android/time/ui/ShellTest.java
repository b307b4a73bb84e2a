/*
 * Exercises the shared screen shell through real screens opened by ScreenTest: the head bar, the
 * error and no-network overlays with their retry button, the common and waiting dialogs, and the
 * double-press exit. Tests that depend on the server either stop it before opening a screen, or
 * log in first so the screen has a user.
 */
package com.bk.android.time.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.bk.android.time.ScreenTest;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.model.BaseDialogViewModel;
import com.bk.android.time.ui.activiy.ImageCollectionListActivity;
import com.bk.android.time.ui.activiy.MainActivity;
import com.bk.android.time.ui.activiy.SettingActivity;
import com.lion.belle.R;

import java.net.URI;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/** The screen shell (BaseAppActivity and its overlays, dialogs and back handling), seen through real screens. */
public class ShellTest extends ScreenTest {

	/**
	 * Reads the text of the TextView with this id under root; it fails if the view is missing or
	 * is not a TextView.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void headBarShowsTheTitleAndBackClosesTheScreen() {
		SettingActivity settings = open(SettingActivity.class, new Intent());
		View root = settings.getWindow().getDecorView();
		assertEquals("设置", text(root, R.id.base_head_title_tv));
		// The page shows its content on the layout's white.
		assertEquals(Color.WHITE, ((ColorDrawable) root.findViewById(R.id.base_root_lay).getBackground()).getColor());
		assertEquals(View.VISIBLE, root.findViewById(R.id.base_head_left_but_iv).getVisibility());
		assertEquals(View.INVISIBLE, root.findViewById(R.id.base_head_right_but_iv).getVisibility());

		settings.setRightButton("完成", 0, 0);
		assertEquals("完成", text(root, R.id.base_head_right_but_tv));
		root.findViewById(R.id.base_head_left_but_tv).performClick();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void errorOverlayRetryRunsTheLoadAgain() throws Exception {
		// Keeps the port so the restarted server answers at the same address that api.base.url
		// still names.
		int port = URI.create(server.getBaseUrl()).getPort();
		server.stop();
		// Opened while the server is down, so the first load fails and the error overlay appears.
		ImageCollectionListActivity list = open(ImageCollectionListActivity.class, new Intent().putExtra("extra_name_keyword", "new"));
		waitForText(list, "服务器繁忙，请稍后再试");
		View retry = list.findViewById(R.id.net_retry_but);
		assertTrue(retry.isShown());
		assertEquals("重试", ((TextView) retry).getText().toString());

		server = new ApiServer(port);
		server.start();
		// The retry button repeats the load against the restarted server, and the overlay gives
		// way to the list.
		retry.performClick();
		waitFor(() -> texts(list).contains("夏日街角"));
		assertFalse(texts(list).contains("服务器繁忙，请稍后再试"));
		assertTrue(texts(list).contains("夏日街角"));
	}

	@Test
	public void noNetworkOverlayOpensTheNetworkSettings() throws Exception {
		MainActivity main = open(MainActivity.class, new Intent());
		ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network, together with the connectivity broadcast, makes the shell show
		// its no-network overlay.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(texts(main).contains("网络不可用，请检查网络设置"));

		main.findViewById(R.id.net_retry_but).performClick();
		// On the no-network overlay, the retry button opens the wireless settings instead of
		// reloading.
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextStarted().getAction());
	}

	@Test
	public void commonDialogShowsItsMessageAndItsButtonsCallBack() throws Exception {
		// Logs in first so the logout button has a session to end.
		logIn();
		SettingActivity settings = open(SettingActivity.class, new Intent());
		settings.findViewById(R.id.setting_logout_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		View content = dialog.getWindow().getDecorView();
		assertTrue(findText(content, "确定要退出登录吗？") != null);

		findText(content, "确定").performClick();
		// Logout finishes off the main thread, so the test waits for it before checking that the
		// dialog has closed.
		waitFor(() -> !UserPrefs.isLoggedIn());
		assertFalse(UserPrefs.isLoggedIn());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void waitingDialogShowsAndCloses() {
		MainActivity main = open(MainActivity.class, new Intent());
		// Creates the shell's waiting dialog by its name; showing it and then calling
		// dismissDialog closes it again.
		BaseDialogViewModel waiting = main.createViewModel("WAITING_DIALOG", null);
		waiting.show();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		main.dismissDialog();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void backOnTheRootScreenTipsFirstAndClosesTheAppOnASecondPress() {
		MainActivity main = open(MainActivity.class, new Intent());
		// The first press only shows the tip. The second press finishes the screen after the main
		// looper runs.
		main.onBackPressed();
		assertEquals("再按一次退出程序", latestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

}
