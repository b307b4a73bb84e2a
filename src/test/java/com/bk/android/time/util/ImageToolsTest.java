/*
 * Covers two pieces of background image work. ImageBlurrer.blurAsync blurs a red-over-blue bitmap
 * and hands the result as a BitmapDrawable to a main-looper Handler, so the test sleeps and runs
 * that looper until it arrives. ImageCompressService, bound with an intent naming source, target,
 * size and quality, writes a smaller JPEG and then sends a finish broadcast that a registered
 * receiver records.
 */
package com.bk.android.time.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageToolsTest {
	/**
	 * Files made here are deleted after each test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void blurMixesTheBorderAndKeepsEachRowsEdges() throws Exception {
		// Rows 0 to 19 are red and rows 20 to 39 blue, so the border lies between rows 19 and 20.
		Bitmap bitmap = Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 40; y++) {
			for (int x = 0; x < 20; x++) {
				bitmap.setPixel(x, y, y < 20 ? Color.RED : Color.BLUE);
			}
		}
		final Bitmap[] blurred = new Bitmap[1];
		// The Handler is on the main looper, so the result only lands while that looper is idled
		// below.
		ImageBlurrer.blurAsync(bitmap, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message message) {
				blurred[0] = ((BitmapDrawable) message.obj).getBitmap();
			}
		});
		for (int i = 0; i < 500 && blurred[0] == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Row 20 is the first blue row; red and blue both above 60 show colour from both sides was
		// mixed in.
		int border = blurred[0].getPixel(10, 20);
		assertTrue(Integer.toHexString(border), Color.red(border) > 60 && Color.blue(border) > 60);
		// The first and last column of the bottom row, far from the border, stay almost pure blue.
		for (int x : new int[] { 0, 19 }) {
			int edge = blurred[0].getPixel(x, 39);
			assertTrue(Integer.toHexString(edge), Color.blue(edge) > 200 && Color.red(edge) < 50);
		}
	}

	@Test
	public void compressServiceWritesASmallerImageThenSaysSo() throws Exception {
		File source = tmp.newFile("source.jpg");
		// An 800x600 all-black JPEG as input.
		ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", source);
		File target = new File(tmp.getRoot(), "target.jpg");
		final boolean[] finished = new boolean[1];
		RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				finished[0] = true;
			}
		}, new IntentFilter("ACTION_COMPRESS_IMAGE_FINISH_IMAGE_COMPRESS_SERVICE"));
		Intent intent = new Intent("ACTION_COMPRESS_IMAGE_START_IMAGE_COMPRESS_SERVICE").putExtra("source", source.getPath())
				.putExtra("target", target.getPath()).putExtra("targetW", 200).putExtra("targetH", 150).putExtra("quality", 80);
		// The intent reaches the service only through bind; no start command is sent.
		Robolectric.buildService(ImageCompressService.class, intent).create().bind();
		for (int i = 0; i < 500 && !finished[0]; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(finished[0]);
		// Only the size is read, without decoding pixels.
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(target.getPath(), size);
		// 800x600 scaled to 200x150 keeps its 4:3 shape.
		assertEquals(200, size.outWidth);
		assertEquals(150, size.outHeight);
	}
}
