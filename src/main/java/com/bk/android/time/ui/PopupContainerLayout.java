package com.bk.android.time.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Root of the activity's popup: the back key, or a touch outside the shown view, closes the popup
 * (as far as its DismissGuard allows).
 */
class PopupContainerLayout extends FrameLayout {
	final PopupShowTask task;

	PopupContainerLayout(PopupShowTask task, Context context) {
		super(context);
		this.task = task;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
				&& task.activity.popupWindow != null) {
			task.activity.popupWindow.dismiss();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && task.activity.popupWindow != null) {
			task.activity.popupWindow.dismiss();
		}
		return true;
	}
}
