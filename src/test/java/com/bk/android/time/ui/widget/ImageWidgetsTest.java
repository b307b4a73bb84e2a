/*
 * Starts an ApiServer on a free port before each test and binds a layout of image views to
 * ViewModel so they load a picture from it. One test checks the loaded picture, then stops the
 * server and loads the same url into a new AsyncImageView, which can then only succeed from a
 * cache. The other taps a loaded AsyncPhotoView and checks the x that reaches the bound bPhotoTap
 * command. waitForBitmap polls the view's drawable while running the main looper, where results of
 * the loads are applied.
 */
package com.bk.android.time.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.DrawableWrapper;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.bk.android.binding.app.BindingDialog;
import com.bk.android.time.ui.widget.binding.property.FloatPairBinding;
import com.lion.belle.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** Image views bound to a url of the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ImageWidgetsTest {

	/**
	 * Bound to the layout: bImageUrl feeds both views and bPhotoTap receives taps on the photo
	 * view.
	 */
	public static class ViewModel {
		float tapX = -1;
		public String bImageUrl;
		public final FloatPairBinding bPhotoTap = new FloatPairBinding() {
			@Override
			public void applyFloats(View view, float x, float y) {
				// The test expects x as a fraction of the shown picture's width, not in pixels.
				tapX = x;
			}
		};
	}

	private ApiServer server;
	private ViewModel model = new ViewModel();
	private Activity activity;
	private View root;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port; getBaseUrl carries the one chosen.
		server = new ApiServer(0);
		server.start();
		model.bImageUrl = server.getBaseUrl() + "files/img/ff8800.png";
		activity = Robolectric.setupActivity(Activity.class);
		root = new BindingDialog(activity, 0).bindContentView(R.layout.test_images_lay, null, model);
		activity.setContentView(root);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void imageIsShownThenServedFromTheCache() throws Exception {
		ImageView image = (ImageView) root.findViewById(R.id.test_image_iv);
		Bitmap shown = waitForBitmap(image);
		assertEquals(240, shown.getWidth());
		assertEquals(0xffff8800, shown.getPixel(10, 10));

		// With no server, the picture can only come from what the first load cached.
		server.stop();
		AsyncImageView again = new AsyncImageView(activity, null);
		again.setImageUrl(model.bImageUrl);
		assertEquals(0xffff8800, waitForBitmap(again).getPixel(10, 10));
	}

	@Test
	public void photoTapReachesTheBoundCommand() throws Exception {
		AsyncPhotoView photo = (AsyncPhotoView) root.findViewById(R.id.test_photo_pv);
		assertEquals(320, waitForBitmap(photo).getHeight());
		// Where the picture sits inside the view, in view pixels.
		RectF shown = photo.getDisplayRect();
		// A quarter of the way across the picture, so the bound command should get 0.25.
		float x = shown.left + shown.width() / 4;
		long now = SystemClock.uptimeMillis();
		photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, shown.centerY(), 0));
		// Up 50 ms after down, short enough to count as a tap.
		photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, shown.centerY(), 0));
		// A tap counts once no second tap of a double tap has followed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
		assertEquals(0.25f, model.tapX, 0.01f);
	}

	/** The picture the view shows once loaded (not the app's placeholder shown until then). */
	public static Bitmap waitForBitmap(ImageView view) throws InterruptedException {
		// Compared by reference below, so a bitmap that is the same object as the placeholder's is
		// not taken as loaded.
		Bitmap placeholder = ((BitmapDrawable) view.getResources().getDrawable(R.drawable.default_icon)).getBitmap();
		// At most 500 rounds of a 10 ms sleep, about 5 s, before failing.
		for (int i = 0; i < 500; i++) {
			// The loaded picture is expected as a DrawableWrapper around a BitmapDrawable.
			if (view.getDrawable() instanceof DrawableWrapper
					&& ((DrawableWrapper) view.getDrawable()).getDrawable() instanceof BitmapDrawable) {
				Bitmap shown = ((BitmapDrawable) ((DrawableWrapper) view.getDrawable()).getDrawable()).getBitmap();
				if (shown != placeholder) {
					return shown;
				}
			}
			Thread.sleep(10);
			// Applies anything the loader posted to the main thread.
			shadowOf(Looper.getMainLooper()).idle();
		}
		throw new AssertionError("no image shown");
	}
}
