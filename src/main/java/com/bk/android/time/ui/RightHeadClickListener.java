/*
 * Routes taps on the right header button to the activity's listener dispatch as a right click.
 */
package com.bk.android.time.ui;

import android.view.View;

class RightHeadClickListener    implements
		View.OnClickListener {
	
	final BaseAppActivity activity;
	
	
	RightHeadClickListener(BaseAppActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.notifyHeadClick(false);
	}
}
