/*
 * RelativeLayout that dispatches touches as usual but, when dispatch throws, returns false so the
 * event counts as unhandled instead of the exception propagating.
 */
package com.bk.android.time.widget.media;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

class TouchInterceptLayout extends RelativeLayout {
	final FullscreenVideoHost owner;
	
	TouchInterceptLayout(FullscreenVideoHost host, Context context) {
		super(context);
		owner = host;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean handled = false;

		// 吞掉分发过程中的异常
		try {
			handled = super.dispatchTouchEvent(event);
		} catch (Exception e) {
		}

		return handled;
	}
}
