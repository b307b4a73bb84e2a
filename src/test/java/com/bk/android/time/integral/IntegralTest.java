/*
 * Tests the recommended-app flow against a local ApiServer. Setup logs a guest in, takes the first
 * listed app, and replaces the process-wide AppInfoManager with a fresh one listening for results.
 * Every result is recorded by its key, and all point results are filed under the single name
 * "points". Setup then waits for the manager's first load of stored apps. Each test triggers a
 * download or an install and polls runUntil for the key that marks the outcome.
 */
package com.bk.android.time.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.bk.android.data.DataResult;
import com.bk.android.download.DownloadService;
import com.bk.android.time.app.App;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.request.net.AppListRequest;
import com.bk.android.time.data.request.net.AutoLoginRequest;
import com.bk.android.time.entity.LoginInfoData;
import com.bk.android.time.entity.SimpleData;
import com.bk.android.time.entity.UserInfo;
import com.bk.android.time.integral.appinstall.AppInfo;
import com.bk.android.time.integral.appinstall.AppInfoListData;
import com.bk.android.time.integral.appinstall.AppInfoManager;
import com.bk.android.time.integral.appinstall.AppInfoStore;
import com.bk.android.time.model.ModelCallback;
import com.bk.android.time.util.AppCacheDirs;
import com.bk.android.util.FileUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;

import apiserver.ApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** Recommended apps against the API server stand-in: download, install, points. */
@RunWith(RobolectricTestRunner.class)
public class IntegralTest {
	/**
	 * Holds the latest result for each key. runUntil waits on the presence of a key, so a key is
	 * only useful once it has been reported.
	 */
	private final HashMap<String, Object> results = new HashMap<String, Object>();
	private ApiServer server;
	private App app;
	private AppInfoManager manager;
	private AppInfo info;

	@Before
	public void startApp() throws Exception {
		server = new ApiServer(0);
		server.start();
		System.setProperty("api.base.url", server.getBaseUrl());
		app = App.getInstance();
		// Stores the guest's id and token so later requests in the test are made as that user.
		UserInfo user = ((LoginInfoData) new AutoLoginRequest().execute(app, true).getData()).getData();
		UserPrefs.setUserId(user.getUserId());
		UserPrefs.setToken(user.getToken());
		info = ((AppInfoListData) new AppListRequest(1).execute(app, true).getData()).getList().get(0);
		// The manager is one per process; this test's process is a new App.
		Field instance = AppInfoManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Without clearing the singleton, a manager built for an earlier test's App would survive
		// into this one.
		instance.set(null, null);
		IntegralManager.init();
		manager = AppInfoManager.getInstance();
		manager.addListener(new ModelCallback() {
			@Override
			public boolean onDataResult(String key, Object result, DataResult<?> dataResult) {
				results.put(manager.isPointKey(key) ? "points" : key, result);
				return false;
			}
		});
		// Starts the app, which triggers the manager's initial load that the next line waits for.
		app.onAppStart(null);
		// The manager's first load of the stored apps replaces the ones it holds: wait for it.
		runUntil("INIT_DOWNLOAD_DATA_KEY");
	}

	@After
	public void exitApp() {
		app.onAppExit();
		server.stop();
		System.clearProperty("api.base.url");
	}

	/**
	 * Up to 300 rounds, each sleeping 20 ms for worker threads and advancing the main looper by
	 * 500 ms of scheduled time. The method returns silently on timeout, so the assertions that
	 * follow report the failure.
	 */
	private void runUntil(String key) throws InterruptedException {
		for (int i = 0; i < 300 && !results.containsKey(key); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
	}

	@Test
	public void addedAppIsDownloadedByTheService() throws Exception {
		// Saving the app starts the download service. Robolectric records that start rather than
		// running it, so the test builds the service itself from the recorded intent.
		AppInfoStore.save(info);
		Intent start = shadowOf(app).getNextStartedService();
		ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
		AppInfo stored = manager.getInfoByName(info.getFileName());
		// Polls until the stored record reaches state 3, the same state the install test sets
		// before installing.
		for (int i = 0; i < 300 && stored.getState() != 3; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
		service.destroy();

		assertEquals(3, stored.getState());
		assertEquals(stored.getId(), results.get("ON_DOWNLOAD_PROGRESS_CHANGE_KEY"));
		// The record saved in the store names the downloaded file, whose size must match what the
		// server served.
		assertEquals(4096, new File(AppInfoStore.getByFileName(info.getFileName()).getFilePath()).length());
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("趣味相机下载完成!", shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.title"));
	}

	@Test
	public void finishedInstallReportsPoints() throws Exception {
		// Skips the download step by writing an apk file by hand and marking the record with the
		// downloaded state before starting the install.
		String apk = AppCacheDirs.getDownloadAppDir() + info.getFileName() + ".apk";
		FileUtils.writeFile("apk", apk);
		info.setFilePath(apk);
		info.setState(3);
		AppInfoStore.save(info);
		manager.startInstall(manager.getInfoByName(info.getFileName()), false);
		runUntil("ON_INSTALL_STATE_CHANGE_KEY");
		PackageInfo installed = new PackageInfo();
		installed.packageName = info.getFileName();
		// The app's file name is used as its package name, so this package and the broadcast's
		// package URI match what the manager expects.
		shadowOf(app.getPackageManager()).installPackage(installed);
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + info.getFileName())));
		runUntil("points");

		assertEquals("20", ((SimpleData) results.get("points")).getData());
		// After points are reported, the record's state becomes -1 and the apk file is deleted.
		assertEquals(-1, manager.getInfoByName(info.getFileName()).getState());
		assertFalse(new File(apk).exists());
	}
}
