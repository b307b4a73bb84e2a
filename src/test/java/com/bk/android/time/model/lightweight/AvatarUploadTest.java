/*
 * Chains the upload through model callbacks: autoLogin's answer triggers the request for an upload
 * token, and the token's answer triggers the upload under the key prefix plus "a.png". The test
 * polls until the profile icon URL in UserPrefs ends with that key. It then downloads the icon and
 * expects the same bytes it wrote.
 */
package com.bk.android.time.model.lightweight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bk.android.data.DataResult;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.entity.ImageUploadInfo;
import com.bk.android.time.entity.ImageUploadInfoData;
import com.bk.android.time.model.ModelCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** The avatar goes through the upload SDK to the upload host, and the profile then names it. */
@RunWith(RobolectricTestRunner.class)
public class AvatarUploadTest {

	@Test
	public void uploadedAvatarIsServedAtTheProfileIcon() throws Exception {
		ApiServer server = new ApiServer(0);
		server.start();
		System.setProperty("api.base.url", server.getBaseUrl());
		try {
			final byte[] image = { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 };
			final File file = File.createTempFile("avatar", ".png");
			Files.write(file.toPath(), image);
			final UserAccountModel model = new UserAccountModel();
			// A one-slot array, because the anonymous callback cannot assign to a local variable,
			// yet the polling loop must see the key it builds.
			final String[] key = new String[1];
			model.addListener(new ModelCallback() {
				@Override
				public boolean onDataResult(String k, Object result, DataResult<?> dataResult) {
					if (model.isAutoLoginRequest(k)) {
						model.requestUploadToken();
					} else if (model.isUploadTokenRequest(k)) {
						ImageUploadInfo info = ((ImageUploadInfoData) result).getData();
						key[0] = info.getKeyPrefix() + "a.png";
						model.uploadImage(file.getPath(), key[0], info.getToken());
					}
					return false;
				}
			});
			model.autoLogin();
			// Up to 2000 rounds of 10 ms; String.valueOf turns a still-missing icon into "null",
			// so the check never throws.
			for (int i = 0; i < 2000 && (key[0] == null || !String.valueOf(UserPrefs.getUserIcon()).endsWith(key[0])); i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertTrue(key[0] + " " + UserPrefs.getUserIcon(), String.valueOf(UserPrefs.getUserIcon()).endsWith("files/upload/" + key[0]));
			InputStream in = new URL(UserPrefs.getUserIcon()).openStream();
			ByteArrayOutputStream served = new ByteArrayOutputStream();
			for (int b; (b = in.read()) >= 0;) {
				served.write(b);
			}
			assertArrayEquals(image, served.toByteArray());
		} finally {
			System.clearProperty("api.base.url");
			server.stop();
		}
	}
}
