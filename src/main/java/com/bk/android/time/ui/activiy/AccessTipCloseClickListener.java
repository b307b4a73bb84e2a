/*
 * Click handler that closes the access-tip settings screen it was created with by finishing that
 * activity.
 */
package com.bk.android.time.ui.activiy;

import android.view.View;

class AccessTipCloseClickListener implements android.view.View.OnClickListener {
    final SettingAccessTipActivity activity;

    AccessTipCloseClickListener(SettingAccessTipActivity activity) {
    	this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
