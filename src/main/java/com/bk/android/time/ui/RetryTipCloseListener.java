package com.bk.android.time.ui;

import android.view.View;

/**
 * The overlay's close icon (clickable only when the overlay offers closing): closes the overlay.
 */
class RetryTipCloseListener implements View.OnClickListener {
	final BaseAppActivity activity;

	RetryTipCloseListener(BaseAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.resetContent();
	}
}
