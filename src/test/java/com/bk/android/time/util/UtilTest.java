/*
 * Runs three unrelated checks. OverlayMask's view is shown, then hidden when the app goes to the
 * background, then removed. DeviceInfo's JSON carries the app version. MoneyFormatter keeps the
 * sign and cents of negative amounts.
 */
package com.bk.android.time.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	@Test
	public void maskShowsHidesInTheBackgroundAndGoes() {
		OverlayMask.setMaskVisible(true);
		View mask = OverlayMask.maskView;
		// Idling lets anything posted to the main looper run before the view is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(mask.getParent());
		assertTrue(mask.isShown());

		OverlayMask.onForegroundChanged(false);
		shadowOf(Looper.getMainLooper()).idle();
		// Going to the background hides the mask without removing it.
		assertEquals(View.GONE, mask.getVisibility());

		OverlayMask.setMaskVisible(false);
		// Removal is checked at once, without idling the looper.
		assertNull(mask.getParent());
	}

	@Test
	public void deviceFactsCarryTheAppVersion() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		JSONObject facts = new JSONObject(DeviceInfo.getInstance(context).toJson());
		assertEquals("1.0", facts.getString("client_version_name"));
		assertEquals(1, facts.getInt("client_version_code"));
		assertEquals(context.getPackageName(), facts.getString("client_bundle_id"));
		assertTrue(facts.toString(), facts.has("have_bt"));
	}

	@Test
	public void negativeAmountsKeepTheirSignAndCents() {
		// -5 becomes -0.05 and -105 becomes -1.05 with 元 appended: two decimals, sign kept.
		assertEquals("-0.05", MoneyFormatter.formatFen(-5));
		assertEquals("-1.05元", MoneyFormatter.formatYuan(-105));
	}
}
