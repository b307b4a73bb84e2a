/*
 * Runs the app's update flow against a local ApiServer, with api.base.url pointing at it and
 * UpdateManager's static state reset before each test. A check started by checkUpdate or
 * showUpdateDialog ends by starting UpdateActivity; the tests take that intent from the shadow
 * application and build the screen from it. Clicking update now closes the screen and downloads in
 * the background. Success starts the package installer and then the screen again, while a failure
 * posts a notification that opens the screen in a failure state. waitFor and nextStarted run the
 * main looper while worker threads finish.
 */
package com.bk.android.time.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bk.android.time.util.AppCacheDirs;
import com.lion.belle.R;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	private ApiServer server;

	@Before
	public void startServer() throws Exception {
		// Static state outlives each test's app: the last check's result, a check an earlier test
		// left running, and the last app's folders.
		UpdateManager.cachedClientInfo = null;
		UpdateManager.listenerRegistry = null;
		UpdateManager.dialogListener = null;
		// Folder paths are worked out again for this test's application.
		AppCacheDirs.initRootPath();
		// Set up after the statics are cleared, with this test's application.
		UpdateManager.initUpdater(RuntimeEnvironment.getApplication());
		server = new ApiServer(0);
		server.start();
		// Set after start so the url holds the port the server got.
		System.setProperty("api.base.url", server.getBaseUrl());
	}

	@After
	public void stopServer() {
		System.clearProperty("api.base.url");
		// Null when a test has stopped the server itself.
		if (server != null) {
			server.stop();
		}
	}

	/** Runs the main looper until the condition holds, waiting for the app's worker threads. */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 2000 rounds of 10 ms, about 20 s; it returns without failing, so callers assert
		// afterwards.
		for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The next activity the app starts. */
	private static Intent nextStarted() throws InterruptedException {
		final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// peek leaves the intent queued; getNextStartedActivity then removes it, so each call
		// returns the next start in order.
		waitFor(() -> app.peekNextStartedActivity() != null);
		Intent intent = app.getNextStartedActivity();
		assertNotNull(intent);
		return intent;
	}

	private static String text(UpdateActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void checkShowsTheNewVersionAndDownloadsItInTheBackground() throws Exception {
		UpdateManager.checkUpdate();
		// setup takes the screen through create, start and resume with the intent the check
		// started.
		UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class, nextStarted()).setup().get();
		assertEquals("发现新版本：2.1.0", text(screen, R.id.update_client_title));
		assertEquals("1. 新增每日签到\n2. 修复已知问题", text(screen, R.id.update_message));

		screen.findViewById(R.id.dialog_update_now).performClick();
		// An update that is not mandatory goes on downloading with the screen closed.
		assertTrue(screen.isFinishing());
		// Downloaded, the installer starts, and the screen offers the version for install.
		Intent install = nextStarted();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The downloaded file holds the 4096 bytes the server sends.
		assertEquals(4096, new File(install.getData().getPath()).length());
		// The third start, after the installer, is the screen again.
		assertEquals(UpdateActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void manualCheckWaitsInADialogThenShowsTheUpdate() throws Exception {
		// Shows a waiting dialog over the given activity while the check runs.
		UpdateManager.showUpdateDialog(Robolectric.buildActivity(Activity.class).setup().get());
		Dialog waiting = ShadowDialog.getLatestDialog();
		assertTrue(waiting.isShowing());
		assertEquals(UpdateActivity.class.getName(), nextStarted().getComponent().getClassName());
		// The dialog is closed once the screen has been started.
		assertFalse(waiting.isShowing());
	}

	@Test
	public void failedDownloadOffersRetryOrLater() throws Exception {
		UpdateManager.checkUpdate();
		UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class, nextStarted()).setup().get();
		// Without the server the download has to fail; null keeps stopServer from stopping it
		// again.
		server.stop();
		server = null;
		screen.findViewById(R.id.dialog_update_now).performClick();
		// The download fails in the background; its notice opens the screen on the failure.
		NotificationManager notices = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
		// 0x7571 is the notification id the test expects for the download notice.
		waitFor(() -> shadowOf(notices).getNotification(0x7571) != null);
		// The intent inside the notice's PendingIntent, used to open the screen as a tap would.
		Intent tapped = shadowOf(shadowOf(notices).getNotification(0x7571).contentIntent).getSavedIntent();
		UpdateActivity failed = Robolectric.buildActivity(UpdateActivity.class, tapped).setup().get();
		assertEquals("新版本下载失败", text(failed, R.id.update_message));
		// The back button now offers a new download.
		assertEquals("重新下载", text(failed, R.id.update_back_btn));
		// Cancel closes the screen without retrying.
		failed.findViewById(R.id.update_cancel_btn).performClick();
		assertTrue(failed.isFinishing());
	}
}
