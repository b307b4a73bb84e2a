/*
 * Converts dp and sp values to rounded pixel counts using the system display metrics.
 */
package com.bk.android.util;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp、sp 与像素的换算，按屏幕密度
 */
public class DensityUtil {

	public static int dp(int dp) {
		return toPixels(TypedValue.COMPLEX_UNIT_DIP, dp);
	}

	public static int sp(int sp) {
		return toPixels(TypedValue.COMPLEX_UNIT_SP, sp);
	}

	private static int toPixels(int unit, int value) {
		// System Resources need no Context; rounding makes 3dp at density 1.5 (4.5px) come out as
		// 5.
		return Math.round(TypedValue.applyDimension(unit, value,
				Resources.getSystem().getDisplayMetrics()));
	}
}
