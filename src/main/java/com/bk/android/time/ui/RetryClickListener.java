package com.bk.android.time.ui;

import android.view.View;

/**
 * The load-failed overlay's retry button: closes the overlay and runs the failed load again.
 */
class RetryClickListener implements View.OnClickListener {
	final BaseAppActivity activity;

	RetryClickListener(BaseAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onContentRetry();
	}
}
