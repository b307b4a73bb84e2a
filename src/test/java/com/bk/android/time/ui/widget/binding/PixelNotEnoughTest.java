/*
 * Logs in and gets an upload token from GetImageUploadTokenRequest. With that token it puts a
 * 600x800 PNG on the local server through the Qiniu UploadManager, with cdn.base.url pointing at
 * that server. Two BPixelNotEnoughView views are bound to a small picture and to the uploaded one,
 * and the test waits until both have finished loading. It checks which view takes clicks, the
 * toast a click gives, and pixels of each view drawn into a bitmap. server, logIn, waitFor and
 * latestToast come from ScreenTest.
 */
package com.bk.android.time.ui.widget.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bk.android.binding.app.BindingDialog;
import com.bk.android.time.ScreenTest;
import com.bk.android.time.data.request.net.GetImageUploadTokenRequest;
import com.bk.android.time.entity.ImageUploadInfo;
import com.bk.android.time.entity.ImageUploadInfoData;
import com.lion.belle.R;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The "pixel not enough" badge over a picture, with the picture's size from the API server. */
public class PixelNotEnoughTest extends ScreenTest {

	/**
	 * Binding model for the layout: each url feeds one BPixelNotEnoughView.
	 */
	public static class Pictures {
		public String bSmallUrl;
		public String bLargeUrl;
	}

	@After
	public void clearCdn() {
		// The property is global to the JVM, so it is cleared for later tests.
		System.clearProperty("cdn.base.url");
	}

	/**
	 * Native graphics mode makes drawing produce real pixels for the getPixel checks.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void badgeShowsOnASmallPictureAndNotOnALargeOne() throws Exception {
		// The pictures' host is this machine's server; a 600x800 picture is uploaded to it.
		System.setProperty("cdn.base.url", server.getBaseUrl().replaceAll("/$", ""));
		logIn();
		// The response wraps a data object, which wraps the key prefix and token used below.
		ImageUploadInfo upload = ((ImageUploadInfoData) new GetImageUploadTokenRequest()
				.execute(RuntimeEnvironment.getApplication(), true).getData()).getData();
		File large = File.createTempFile("large", ".png");
		ImageIO.write(new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB), "png", large);
		// A one-element array lets the anonymous handler hand the key back to this method.
		final String[] key = new String[1];
		new UploadManager(new Configuration.Builder().build()).put(large.getPath(), upload.getKeyPrefix() + "large.png",
				upload.getToken(), new UpCompletionHandler() {
					@Override
					public void complete(String k, ResponseInfo info, JSONObject response) {
						// The handler gets the key whatever the outcome; waitFor ends once it has
						// run.
						key[0] = k;
					}
				}, null);
		waitFor(() -> key[0] != null);

		Pictures pictures = new Pictures();
		pictures.bSmallUrl = server.getBaseUrl() + "files/img/f8bbd0_min.png";
		// The uploaded picture is read back under the key the upload reported.
		pictures.bLargeUrl = server.getBaseUrl() + "files/upload/" + key[0];
		Activity activity = Robolectric.setupActivity(Activity.class);
		activity.setContentView(new BindingDialog(activity, 0).bindContentView(R.layout.test_pixel_lay, null, pictures));
		BPixelNotEnoughView small = (BPixelNotEnoughView) activity.findViewById(R.id.test_small_pixel_v);
		BPixelNotEnoughView largeView = (BPixelNotEnoughView) activity.findViewById(R.id.test_large_pixel_v);
		// A null loadTask on both views means neither is still loading.
		waitFor(() -> small.loadTask == null && largeView.loadTask == null);

		// A large picture takes no taps; a small one tells why it is marked.
		assertFalse(largeView.isClickable());
		assertTrue(small.isClickable());
		assertTrue(small.isShown());
		// This click is what shows the toast checked next.
		small.performClick();
		assertEquals("图片像素太低，请换一张", latestToast());

		// Both show their picture; the small one (below the large) is greyed out, its badge at its own bottom left.
		assertEquals(0xff2196f3, drawn(largeView).getPixel(50, 10));
		Bitmap smallShown = drawn(small);
		assertEquals(0xff89c7f9, smallShown.getPixel(50, 10));
		assertEquals(0xffff8f00, smallShown.getPixel(2, small.getHeight() - 2));
	}

	/**
	 * Draws the view as it stands into a new ARGB bitmap of its size; the view must already be
	 * laid out, since Bitmap.createBitmap rejects a zero width or height.
	 */
	private static Bitmap drawn(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
