/*
 * Switches a view between VISIBLE and GONE, and with anim set plays a 200 ms alpha fade; nothing
 * happens when the view is already in the requested state.
 */
package com.bk.android.time.common;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Shows and hides views, with a short fade when asked.
 */
public class ViewAnimUtil {
	private static final long DURATION = 200;

	public static void show(View view, boolean anim) {
		// Views that are INVISIBLE or GONE are shown; an already visible view gets no fade.
		if (view.getVisibility() != View.VISIBLE) {
			view.setVisibility(View.VISIBLE);
			if (anim) {
				fade(view, 0f, 1f);
			}
		}
	}

	public static void hide(View view, boolean anim) {
		// An INVISIBLE view counts as hidden here, so it stays INVISIBLE and is not made GONE.
		if (view.getVisibility() == View.VISIBLE) {
			view.setVisibility(View.GONE);
			if (anim) {
				fade(view, 1f, 0f);
			}
		}
	}

	private static void fade(View view, float from, float to) {
		AlphaAnimation animation = new AlphaAnimation(from, to);
		animation.setDuration(DURATION);
		view.startAnimation(animation);
	}
}
