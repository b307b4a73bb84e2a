package com.bk.android.time.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Tints the status bar of an activity whose status bar is translucent: a view of the bar's height
 * in the given colour is laid over the top of the window.
 */
public class TitleBarHelper {
	private final Activity activity;
	private boolean translucent;
	private int colorRes;

	public TitleBarHelper(Activity activity) {
		this.activity = activity;
	}

	public void setTranslucent(boolean translucent) {
		this.translucent = translucent;
	}

	/** 状态栏颜色的资源ID */
	public void setStatusBarColorId(int colorRes) {
		this.colorRes = colorRes;
	}

	/**
	 * Adds the tint to host's window; a fullscreen window, or one whose bar is not translucent,
	 * gets none.
	 */
	public void apply(boolean fullscreen, Activity host) {
		if (!translucent || fullscreen || colorRes == 0) {
			return;
		}
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (id == 0) {
			return;
		}
		View bar = new View(activity);
		bar.setBackgroundColor(activity.getResources().getColor(colorRes));
		ViewGroup decor = (ViewGroup) host.getWindow().getDecorView();
		decor.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				activity.getResources().getDimensionPixelSize(id)));
	}
}
