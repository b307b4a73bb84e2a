package com.bk.android.app;

import android.content.Context;

import com.bk.android.app.observer.Base2Activity;

/**
 * Base of the app's screens. Connectivity, receivers, observers and teardown come from
 * Base2Activity; this adds what the screens read on top of it.
 */
public abstract class BaseActivity extends Base2Activity {

	/**
	 * This activity as a Context, for helpers outside the activity's package.
	 */
	public Context context = this;

	protected boolean isSmartBarActionMode() {
		return false;
	}
}
