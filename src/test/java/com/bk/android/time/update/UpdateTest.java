package com.bk.android.time.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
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
		// Static state outlives each test's app: the last check's result and the last app's folders.
		UpdateManager.cachedClientInfo = null;
		AppCacheDirs.initRootPath();
		UpdateManager.initUpdater(RuntimeEnvironment.getApplication());
		server = new ApiServer(0);
		server.start();
		System.setProperty("api.base.url", server.getBaseUrl());
	}

	@After
	public void stopServer() {
		System.clearProperty("api.base.url");
		if (server != null) {
			server.stop();
		}
	}

	/** Runs the main looper until the condition holds, waiting for the app's worker threads. */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The next activity the app starts. */
	private static Intent nextStarted() throws InterruptedException {
		final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		waitFor(() -> app.peekNextStartedActivity() != null);
		Intent intent = app.getNextStartedActivity();
		assertNotNull(intent);
		return intent;
	}

	private static String text(UpdateActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void checkShowsTheNewVersionAndDownloadsItWithProgress() throws Exception {
		UpdateManager.checkUpdate();
		UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class, nextStarted()).setup().get();
		assertEquals("发现新版本：2.1.0", text(screen, R.id.update_client_title));
		assertEquals("1. 新增每日签到\n2. 修复已知问题", text(screen, R.id.update_message));

		screen.findViewById(R.id.dialog_update_now).performClick();
		ProgressBar bar = (ProgressBar) screen.findViewById(R.id.update_pb);
		Intent install = nextStarted();
		assertEquals(100, bar.getProgress());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(4096, new File(install.getData().getPath()).length());
		// Back from the installer, the screen offers the downloaded version for install.
		assertNotNull(screen.findViewById(R.id.dialog_update_now));
	}

	@Test
	public void manualCheckWaitsInADialogThenShowsTheUpdate() throws Exception {
		UpdateManager.showUpdateDialog(Robolectric.buildActivity(Activity.class).setup().get());
		Dialog waiting = ShadowDialog.getLatestDialog();
		assertTrue(waiting.isShowing());
		assertEquals(UpdateActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertFalse(waiting.isShowing());
	}

	@Test
	public void failedDownloadOffersRetryOrLater() throws Exception {
		UpdateManager.checkUpdate();
		final UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class, nextStarted()).setup().get();
		server.stop();
		server = null;
		screen.findViewById(R.id.dialog_update_now).performClick();
		waitFor(() -> "新版本下载失败".equals(text(screen, R.id.update_message)));
		assertEquals("新版本下载失败", text(screen, R.id.update_message));
		assertEquals("重新下载", text(screen, R.id.update_back_btn));
		screen.findViewById(R.id.update_cancel_btn).performClick();
		assertTrue(screen.isFinishing());
	}
}
