/*
 * Tests for the picture viewer that opens from a collection's detail. openViewer taps a picture
 * cell on the detail screen and returns the viewer it starts. shownPicture finds the page
 * currently in view. Locked collection 3 exercises the points prompt, once for a user with enough
 * points (logged in through logInAs) and once for one without. The save test swaps in a
 * file-descriptor decoder shadow through @Config for that test only.
 */
package com.bk.android.time.ui.activiy;

import static com.bk.android.time.ui.widget.ImageWidgetsTest.waitForBitmap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bk.android.time.ScreenTest;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.request.net.LoginRequest;
import com.bk.android.time.entity.ImageCollection;
import com.bk.android.time.entity.LoginInfo;
import com.bk.android.time.entity.LoginInfoData;
import com.lion.belle.R;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowImageDecoder;

/** The viewer of a collection's pictures: paging, save, the lock and the unlock with points. */
public class ImageViewerTest extends ScreenTest {

	/** Opens the collection's detail and taps its picture at index. */
	private ImageCollectionImagesActivity openViewer(int id, int index) throws InterruptedException {
		ImageCollection collection = new ImageCollection();
		collection.setId(id);
		ImageCollectionDetailActivity detail = open(ImageCollectionDetailActivity.class,
				new Intent().putExtra("extra_name_image_collection", collection));
		RecyclerView list = (RecyclerView) detail.findViewById(R.id.detail_rv);
		// The grid is filled in asynchronously, so the wait lasts until the first row exists and
		// has a cell at index.
		waitFor(() -> list.getChildCount() > 0 && ((ViewGroup) list.getChildAt(0)).getChildCount() > index);
		((ViewGroup) list.getChildAt(0)).getChildAt(index).findViewById(R.id.photo_iv).performClick();
		return openNext(ImageCollectionImagesActivity.class);
	}

	private static ImageView shownPicture(ImageCollectionImagesActivity viewer) {
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.photo_broswer_vp);
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			// A ViewPager scrolls its content rather than moving pages, so the shown page is the
			// child whose left edge equals scrollX. Example: with 480 px pages on item 2, scrollX
			// is 960, which matches the child at left 960. The method returns null while no page
			// lines up.
			if (page.getLeft() == pager.getScrollX()) {
				return (ImageView) page;
			}
		}
		return null;
	}

	private static void logInAs(String name, String password) {
		// Logs in straight through LoginRequest and stores the user id and token in UserPrefs, the
		// same state the login screen would leave, without opening it.
		LoginInfo login = ((LoginInfoData) new LoginRequest(name, password)
				.execute(RuntimeEnvironment.getApplication(), true).getData()).getData();
		UserPrefs.setUserId(login.getUserId());
		UserPrefs.setToken(login.getToken());
	}

	@Test
	public void tappedPictureOpensTheViewerThereAndSwipingCountsOn() throws Exception {
		ImageCollectionImagesActivity viewer = openViewer(1, 2);
		// Index 2 of a four-picture collection is shown as "3/4", since the counter is one-based.
		assertTrue(waitForText(viewer, "3/4").contains("保存"));
		// 春日校园's third picture, full size.
		assertEquals(0xfff06292, waitForBitmap(shownPicture(viewer)).getPixel(5, 5));

		View pager = viewer.findViewById(R.id.photo_broswer_vp);
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
		// A synthetic leftward drag: down at x 300, moves at 280, 240 … 40 with times t+20 …
		// t+260, then up at 40 and t+300. The 260 px drag moves the pager on to "4/4".
		for (int x = 280; x >= 40; x -= 40) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - x, MotionEvent.ACTION_MOVE, x, 300, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 40, 300, 0));
		assertTrue(waitForText(viewer, "4/4").contains("4/4"));
	}

	/** The host's image decoder reads no file descriptor: this one reads the file as a stream. */
	@Implements(ImageDecoder.class)
	public static class FileImageDecoder extends ShadowImageDecoder {
		@Implementation
		protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean animated, ImageDecoder.Source src) {
			// The file descriptor is wrapped in a stream and sent through the stream-based native
			// decoder with a 4096-byte buffer.
			return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[4096], src);
		}
	}

	@Test
	@Config(shadows = FileImageDecoder.class)
	public void saveWritesTheShownPictureIntoTheGallery() throws Exception {
		ImageCollectionImagesActivity viewer = openViewer(2, 1);
		waitForBitmap(shownPicture(viewer));
		// The phone's storage card is in.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		viewer.findViewById(R.id.photo_broswer_save_tv).performClick();
		String toast = latestToast();
		// The toast names the saved file after its fixed prefix. That name is then resolved under
		// the public DCIM directory and decoded to check the colour.
		assertTrue(toast, toast.startsWith("已保存到DCIM目录下的task_"));
		File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
				toast.substring("已保存到DCIM目录下的".length()));
		// 海边的风's second picture.
		assertEquals(0xff4dd0e1, BitmapFactory.decodeFile(saved.getPath()).getPixel(5, 5));
	}

	@Test
	public void lockedCollectionShowsTheBuyPromptWithItsPrice() throws Exception {
		logIn();
		ImageCollectionImagesActivity viewer = openViewer(3, 0);
		// The prompt states the collection's price of 20 points, with buttons to decline or
		// unlock.
		assertTrue(waitForText(viewer, "该图集需要20积分解锁，确定解锁查看吗？").containsAll(Arrays.asList("不看了", "解锁查看")));
	}

	@Test
	public void unlockWithEnoughPointsOpensItAndTheListsShowItUnlocked() throws Exception {
		// Seed: 小美 with 30 points.
		logInAs("xiaomei", "123456");
		ImageCollectionImagesActivity viewer = openViewer(3, 0);
		findText(viewer.getWindow().getDecorView(), "解锁查看").performClick();
		// The unlock succeeds when both prompt buttons are gone.
		waitFor(() -> !texts(viewer).contains("解锁查看"));
		assertFalse(texts(viewer).contains("不看了"));

		MainActivity main = open(MainActivity.class, new Intent());
		waitForText(main, "城市夜色");
		View title = findText(main.getWindow().getDecorView(), "城市夜色");
		// Searching only the title's parent keeps a "未解锁" label from another collection out of the
		// check.
		assertNull(findText((View) title.getParent(), "未解锁"));
	}

	@Test
	public void tooFewPointsShowTheEarnPromptWhichOpensTheEarnPage() throws Exception {
		logIn();
		ImageCollectionImagesActivity viewer = openViewer(3, 0);
		waitForText(viewer, "解锁查看");
		findText(viewer.getWindow().getDecorView(), "解锁查看").performClick();
		waitForText(viewer, "积分不够啦，快去赚积分吧！");
		// On the phone the viewer sits above the detail, so closing it opens no main screen of its own.
		shadowOf(viewer).setIsTaskRoot(false);
		findText(viewer.getWindow().getDecorView(), "去赚积分").performClick();
		MainActivity main = openNext(MainActivity.class);
		assertTrue(waitForText(main, "趣味相机").contains("+20积分"));
		// Going to the earn page also closes the viewer.
		assertTrue(viewer.isFinishing());
	}
}
