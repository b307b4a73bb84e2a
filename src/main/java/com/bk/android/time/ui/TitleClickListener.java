/*
 * A tap on the header title asks the activity's head-bar listeners, newest first, to scroll to the
 * top.
 */
package com.bk.android.time.ui;

import android.view.View;

class TitleClickListener   implements
		View.OnClickListener {
	
	final BaseAppActivity activity;
	
	

	TitleClickListener(BaseAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.notifyGoToTop();
	}
}
