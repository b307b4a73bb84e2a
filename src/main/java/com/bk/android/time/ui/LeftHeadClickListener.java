/*
 * Routes taps on the left header button to the activity's listener dispatch as a left click.
 */
package com.bk.android.time.ui;

import android.view.View;

class LeftHeadClickListener  implements
		View.OnClickListener {
	
	final BaseAppActivity activity;
	
	
	LeftHeadClickListener(BaseAppActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity. notifyHeadClick(true);
	}
		
}
