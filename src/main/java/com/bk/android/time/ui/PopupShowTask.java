/*
 * Deferred step that builds and shows the activity's popup, run either posted on the root or from
 * a pre-draw listener. It acts only while it is still the activity's pendingShowTask, so a newer
 * showPopupAt call replaces it.
 */
package com.bk.android.time.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.lion.belle.R;

class PopupShowTask implements Runnable {

	final BaseAppActivity activity;
	final View view;
	final DismissGuard callback;
	final boolean translucent;

	PopupShowTask(BaseAppActivity activity, View view, 
			DismissGuard callback, boolean translucent) {
		this.activity = activity;
		this.view = view;
		this.callback = callback;
		this.translucent = translucent;
	}

	@Override
	public void run() {
		if (equals(activity.pendingShowTask)) {
			// Any current popup is closed first; with a null view this leaves no popup shown.
			activity.dismissPopup();
			if (view != null) {
				FrameLayout rootLayout = new PopupContainerLayout(this
						, activity.context);
				activity.popupWindow = new DismissablePopupWindow(rootLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				activity.popupWindow.setDismissGuard(callback);
				activity.popupWindow.setAnimationStyle(R.style.DropDownPopWin);
				if (translucent) {
					// A zero ColorDrawable gives a fully transparent window background.
					activity.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
				}
				activity.popupWindow.setTouchable(true);
				activity.popupWindow.setOnDismissListener(new PopupDismissListener(this));
				rootLayout.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				activity.showPopup();
			}
		}
	}

}
