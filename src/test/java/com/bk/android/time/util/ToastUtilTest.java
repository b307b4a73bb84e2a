/*
 * Shows a toast from a string resource through ToastUtil and checks that it is centred and that
 * its layout's toast_content view holds the string.
 */
package com.bk.android.time.util;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.lion.belle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

	@Test
	public void showsTheTextCentredInItsLayout() {
		ToastUtil.showToastRes(RuntimeEnvironment.getApplication(), R.string.check_client_no_need_update);
		Toast toast = ShadowToast.getLatestToast();
		assertEquals(Gravity.CENTER, toast.getGravity());
		// The text is read from the toast's own view, not from a plain message.
		assertEquals("已是最新版本", ((TextView) toast.getView().findViewById(R.id.toast_content)).getText().toString());
	}
}
