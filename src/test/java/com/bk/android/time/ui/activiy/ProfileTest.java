/*
 * Exercises the user centre, daily sign-in and the profile editor through real screens and the
 * test server, calling the app's request classes directly to set up or read back server state.
 * Photos is a content provider registered under the MediaStore authority so the photo picker finds
 * one image; the avatar test fills that image from the server before registering it. Most tests
 * log in through ScreenTest's logIn, and openUserCentre opens MainActivity on its user tab.
 */
package com.bk.android.time.ui.activiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.DrawableWrapper;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bk.android.time.ScreenTest;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.request.net.LoginRequest;
import com.bk.android.time.data.request.net.SignInRequest;
import com.bk.android.time.data.request.net.UserInfoRequest;
import com.bk.android.time.entity.LoginInfo;
import com.bk.android.time.entity.LoginInfoData;
import com.bk.android.time.entity.UserInfo;
import com.bk.android.time.entity.UserInfoData;
import com.bk.android.time.ui.photo.PhotoSelectActivity;
import com.lion.belle.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The user centre, daily sign-in, and the edit-profile screen with its nickname, avatar and log out. */
public class ProfileTest extends ScreenTest {

	/** The device's pictures (MediaStore): the one file in it. */
	public static class Photos extends ContentProvider {
		/**
		 * Must be set before any query, since query reads its path and modification time.
		 */
		static File photo;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// The row holds each column the picker may ask for, keyed by column name; only the
			// requested projection is returned, in its order.
			HashMap<String, Object> row = new HashMap<String, Object>();
			row.put(MediaStore.Images.Media.DATA, photo.getPath());
			row.put(MediaStore.Images.Media.WIDTH, 240);
			row.put(MediaStore.Images.Media.HEIGHT, 240);
			// MediaStore dates are in seconds, so the file's millisecond time is divided by 1000.
			row.put(MediaStore.Images.Media.DATE_MODIFIED, photo.lastModified() / 1000);
			row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
			Object[] values = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				// A requested column missing from the map is returned as null instead of failing.
				values[i] = row.get(projection[i]);
			}
			// Always one row, whatever the uri, selection or sort order.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(values);
			return cursor;
		}

		@Override
		public boolean onCreate() {
			// Reports successful creation; the write operations below do nothing and report no
			// change, as the picker only reads.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private MainActivity openUserCentre() {
		// MainActivity opens on the tab named by EXTRA_CURRENT_ID; INDEX_USER selects the user
		// centre.
		return open(MainActivity.class, new Intent().putExtra("EXTRA_CURRENT_ID", MainActivity.INDEX_USER));
	}

	@Test
	public void userCentreShowsTheServersNameLevelAndPoints() throws Exception {
		// Logs in a seeded account instead of a fresh one, so name, level and points come from the
		// seed; the response wraps the login info twice, hence two getData calls.
		LoginInfo login = ((LoginInfoData) new LoginRequest("xiaomei", "123456")
				.execute(RuntimeEnvironment.getApplication(), true).getData()).getData();
		UserPrefs.setUserId(login.getUserId());
		UserPrefs.setToken(login.getToken());
		MainActivity main = openUserCentre();
		// Seed: 小美 with 150 experience (level 2) and 30 points.
		ArrayList<String> shown = waitForText(main, "小美 Lv.2");
		// The shown texts go into the failure message, so a failure tells what was on screen.
		assertTrue(shown.toString(), shown.contains("小美 Lv.2") && shown.contains("30"));
	}

	@Test
	public void signInAddsTheDaysPointsOnce() throws Exception {
		UserInfo user = logIn();
		MainActivity main = openUserCentre();
		// A fresh user shows level 1; waiting for it makes sure the profile has loaded before the
		// click.
		waitForText(main, user.getName() + " Lv.1");
		View signIn = main.findViewById(R.id.personal_sign_in_btn);
		signIn.performClick();
		// A first sign-in of the day gives 5 points, so the points text becomes "5".
		waitForText(main, "5");
		assertEquals("签到成功，获得5积分", latestToast());
		// The button is disabled after success, so the day's points cannot be claimed twice from
		// this screen.
		assertFalse(signIn.isEnabled());
	}

	@Test
	public void signInAlreadyMadeTodayIsRefusedWithTheServersMessage() throws Exception {
		UserInfo user = logIn();
		MainActivity main = openUserCentre();
		waitForText(main, user.getName() + " Lv.1");
		// The same user signs in on another phone.
		new SignInRequest().execute(RuntimeEnvironment.getApplication(), true);
		// The screen still shows the button enabled, but the direct request has already used
		// today's sign-in, so this click gets the server's refusal as a toast.
		main.findViewById(R.id.personal_sign_in_btn).performClick();
		waitFor(() -> "今天已经签到过了".equals(latestToast()));
		assertEquals("今天已经签到过了", latestToast());
	}

	@Test
	public void nicknameChangesAndAnEmptyOneIsRefused() throws Exception {
		logIn();
		PersonInfoEditActivity edit = open(PersonInfoEditActivity.class, new Intent());
		edit.findViewById(R.id.person_info_nickname_lay).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		View content = dialog.getWindow().getDecorView();
		EditText input = (EditText) content.findViewById(R.id.nickname_et);
		// A name of spaces only counts as empty: it is refused and the dialog stays open.
		input.setText("  ");
		findText(content, "确定").performClick();
		assertEquals("昵称不能为空", latestToast());
		assertTrue(dialog.isShowing());

		input.setText("小雨");
		findText(content, "确定").performClick();
		waitForText(edit, "小雨");
		assertFalse(dialog.isShowing());
		// Reads the profile back from the server to check the name was stored, not only shown.
		UserInfo stored = ((UserInfoData) new UserInfoRequest().execute(RuntimeEnvironment.getApplication(), true)
				.getData()).getData();
		assertEquals("小雨", stored.getName());
	}

	@Test
	public void pickedPhotoIsUploadedAndShownAsTheAvatar() throws Exception {
		// The temp file gets the server's sample image so the picked photo has real pixels;
		// deleteOnExit removes it when the JVM ends.
		Photos.photo = File.createTempFile("IMG_", ".png");
		Photos.photo.deleteOnExit();
		try (InputStream in = new URL(server.getBaseUrl() + "files/img/3366cc.png").openStream()) {
			Files.copy(in, Photos.photo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
		// Must happen before the picker opens, so its MediaStore queries are answered with the one
		// temp file.
		Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
		logIn();
		PersonInfoEditActivity edit = open(PersonInfoEditActivity.class, new Intent());
		edit.findViewById(R.id.person_info_head_lay).performClick();
		// The pick intent is used twice: to open the picker and to deliver its result back to the
		// editor.
		Intent pick = nextStarted();
		PhotoSelectActivity picker = open(PhotoSelectActivity.class, pick);
		// The grid fills asynchronously; a checkbox appearing means a photo row exists.
		waitFor(() -> picker.findViewById(R.id.photo_check_cb) != null);
		assertTrue(texts(picker).contains("全部图片"));
		picker.findViewById(R.id.photo_check_cb).performClick();
		View done = picker.findViewById(R.id.base_head_right_but_tv);
		assertTrue(done.isShown());
		done.performClick();
		assertTrue(picker.isFinishing());

		// The picker's result code and intent are handed to the editor as the answer to the pick
		// intent, which is the return the editor waits for.
		shadowOf(edit).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		waitFor(() -> "修改头像成功！！".equals(latestToast()));
		assertEquals("修改头像成功！！", latestToast());
		ImageView head = (ImageView) edit.findViewById(R.id.person_info_head_iv);
		// Once loaded, the avatar is a DrawableWrapper around a BitmapDrawable; waiting for both
		// layers avoids reading an earlier image.
		waitFor(() -> head.getDrawable() instanceof DrawableWrapper
				&& ((DrawableWrapper) head.getDrawable()).getDrawable() instanceof BitmapDrawable);
		Bitmap shown = ((BitmapDrawable) ((DrawableWrapper) head.getDrawable()).getDrawable()).getBitmap();
		// A pixel at (10, 10) must be 0xff3366cc, so the uploaded image itself is what is shown.
		assertEquals(0xff3366cc, shown.getPixel(10, 10));
	}

	@Test
	public void logOutAsksFirstThenLeavesTheUserCentreLoggedOut() throws Exception {
		UserInfo user = logIn();
		MainActivity main = openUserCentre();
		waitForText(main, user.getName() + " Lv.1");
		((View) main.findViewById(R.id.personal_name_tv).getParent()).performClick();
		// Clicking the name's parent row opens the editor.
		PersonInfoEditActivity edit = openNext(PersonInfoEditActivity.class);
		edit.findViewById(R.id.person_info_logout_btn).performClick();
		View content = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertNotNull(findText(content, "确定要退出登录吗？"));
		// Still logged in while the dialog is open: the button only asks.
		assertTrue(UserPrefs.isLoggedIn());

		findText(content, "确定").performClick();
		assertTrue(edit.isFinishing());
		// The wait requires the logged-out prompt on the user centre, then UserPrefs must report
		// no login; the shown texts are the failure message.
		assertTrue(waitForText(main, "点击登录").toString(), !UserPrefs.isLoggedIn());
	}
}
