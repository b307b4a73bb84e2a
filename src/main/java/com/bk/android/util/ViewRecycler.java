package com.bk.android.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 释放已销毁界面的图片资源
 */
public class ViewRecycler {

	/**
	 * Detaches the drawables of the view and all its descendants, so a destroyed window keeps no
	 * bitmap reachable through its views.
	 */
	public static void recycle(View view) {
		if (view == null) {
			return;
		}
		Drawable background = view.getBackground();
		if (background != null) {
			background.setCallback(null);
		}
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(null);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				recycle(group.getChildAt(i));
			}
		}
	}
}
