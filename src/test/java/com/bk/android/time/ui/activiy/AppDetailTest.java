/*
 * Tests for the earn page's app detail screen, run under Robolectric through the ScreenTest
 * helpers. Every test reaches the screen through openDetail, which logs in and taps the first
 * earn-page entry. download records each text the download button passes through, and runs
 * DownloadService by hand from the intent the screen queued, until the button reads "安装". The
 * install test then fakes the package install and its broadcast, and polls the server until the
 * points arrive. Before each test, newManager clears AppInfoManager's static instance and calls
 * IntegralManager.init(), so no manager state carries over between tests.
 */
package com.bk.android.time.ui.activiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bk.android.download.DownloadService;
import com.bk.android.time.ScreenTest;
import com.bk.android.time.data.request.net.UserInfoRequest;
import com.bk.android.time.entity.UserInfoData;
import com.bk.android.time.integral.IntegralManager;
import com.bk.android.time.integral.appinstall.AppInfoManager;
import com.bk.android.time.model.lightweight.AddImgModel;
import com.lion.belle.R;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** A recommended app from the earn page: its detail, screenshots, download, install and points. */
public class AppDetailTest extends ScreenTest {

	@Before
	public void newManager() throws Exception {
		// The manager is one per process; this test's process is a new App.
		Field instance = AppInfoManager.class.getDeclaredField("instance");
		// getDeclaredField reaches a non-public field, but writing it through reflection still
		// needs setAccessible(true).
		instance.setAccessible(true);
		// The field is static, so the receiver passed is null and the value written is null.
		// IntegralManager.init() runs only after this reset, so it does not start from the earlier
		// test's manager.
		instance.set(null, null);
		IntegralManager.init();
	}

	/** A logged-in user opens the earn page and taps the first app (趣味相机, 20 points). */
	private AppDetailActivity openDetail() throws Exception {
		logIn();
		MainActivity main = open(MainActivity.class, new Intent().putExtra("EXTRA_CURRENT_ID", MainActivity.INDEX_EARN));
		waitForText(main, "趣味相机");
		((AdapterView<?>) findText(main.getWindow().getDecorView(), "趣味相机").getParent().getParent()).performItemClick(null, 0, 0);
		AppDetailActivity detail = openNext(AppDetailActivity.class);
		waitForText(detail, "好玩的滤镜相机");
		return detail;
	}

	/** Taps "下载" with the app's download service running; returns the button's texts until "安装". */
	private static ArrayList<String> download(AppDetailActivity detail) throws Exception {
		TextView button = (TextView) detail.findViewById(R.id.app_download_btn);
		ArrayList<String> shown = new ArrayList<String>();
		// afterTextChanged fires once per setText, so shown collects every state in order. The
		// download test expects "等待下载" first and a "下载中…" text second.
		button.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				shown.add(s.toString());
			}
		});
		// This pops the service intent the detail screen already started. Robolectric does not run
		// started services on its own, so buildService(...).create().startCommand(0, 1) runs it by
		// hand. It must be running before the click so the download has a service to go through.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
		button.performClick();
		waitFor(() -> "安装".contentEquals(button.getText()));
		// The service is destroyed only after the button reads "安装", so the download has finished
		// first.
		service.destroy();
		return shown;
	}

	@Test
	public void detailShowsTheServersApp() throws Exception {
		AppDetailActivity detail = openDetail();
		ArrayList<String> shown = texts(detail);
		assertTrue(shown.toString(), shown.contains("趣味相机") && shown.contains("+20积分") && shown.contains("下载"));
		// The server's app has two screenshots, so images_lay must hold exactly two children.
		assertEquals(2, ((ViewGroup) detail.findViewById(R.id.images_lay)).getChildCount());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void screenshotOpensTheViewerAtIt() throws Exception {
		((ViewGroup) openDetail().findViewById(R.id.images_lay)).getChildAt(1).performClick();
		ImagesActivity viewer = openNext(ImagesActivity.class);
		assertTrue(texts(viewer).contains("2/2"));
		int shown = ((ViewPager) viewer.findViewById(R.id.images_vp)).getCurrentItem();
		// The extra is read back as a raw Serializable, and that cast is the reason for
		// @SuppressWarnings("unchecked").
		ArrayList<AddImgModel.BitmapInfo> images = (ArrayList<AddImgModel.BitmapInfo>) viewer.getIntent().getSerializableExtra("extra_name_images");
		assertEquals(server.getBaseUrl() + "files/img/80cbc4.png", images.get(shown).mPath);
	}

	@Test
	public void downloadEndsInANotificationThatInstalls() throws Exception {
		ArrayList<String> shown = download(openDetail());
		assertEquals("等待下载", shown.get(0));
		assertTrue(shown.toString(), shown.get(1).startsWith("下载中"));

		NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// get(0) is the first notification posted, which is expected to be the finished download.
		Notification done = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("趣味相机下载完成!", done.extras.getString(Notification.EXTRA_TITLE));
		// The notification's PendingIntent keeps its original intent. Opening NotificationActivity
		// with it is what a tap on the notification does, and that screen starts the package
		// installer.
		open(NotificationActivity.class, shadowOf(done.contentIntent).getSavedIntent());
		Intent installer = nextStarted();
		assertEquals("application/vnd.android.package-archive", installer.getType());
		// 4096 is the length of the file the test server serves. A shorter file on disk means the
		// download stopped early.
		assertEquals(4096, new File(installer.getData().getPath()).length());
	}

	@Test
	public void installedAppEarnsItsPoints() throws Exception {
		AppDetailActivity detail = openDetail();
		int points = userPoints();
		download(detail);
		// After download() the button reads "安装", so this second click starts the installer as an
		// ACTION_VIEW intent.
		detail.findViewById(R.id.app_download_btn).performClick();
		assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());

		// The system installer puts the package on the device.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.funcamera";
		// installPackage makes the package manager report the app as present. The broadcast that
		// follows is what the system would send after a real install.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.funcamera")));
		assertEquals("恭喜您获得20积分~", latestToast());
		waitForText(detail, "打开");
		// idleFor moves the main looper's clock 2000 ms ahead, so delayed work posted after the
		// install runs. Only then is the server polled for the 20 extra points.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		waitFor(() -> userPoints() == points + 20);
		assertEquals(points + 20, userPoints());
	}

	/** The logged-in user's points on the server. */
	private static int userPoints() {
		// The request runs against the test server. The first getData() gives the UserInfoData
		// response, and its own getData() holds the user with the point count.
		return ((UserInfoData) new UserInfoRequest().execute(RuntimeEnvironment.getApplication(), true).getData()).getData().getPoint();
	}
}
