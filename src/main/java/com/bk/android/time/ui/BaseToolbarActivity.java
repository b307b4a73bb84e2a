package com.bk.android.time.ui;

import com.bk.android.time.app.AbsToolbarActivity;
import com.lion.belle.R;

/**
 * Base of the screens that lay out their own toolbar (set as the support action bar), without the
 * head bar and overlays of BaseAppActivity.
 */
public class BaseToolbarActivity extends AbsToolbarActivity {

	/**
	 * Returns the com_color_1 color resource id as this activity's status bar colour.
	 */
	@Override
	protected int getStatusBarColorId() {
		return R.color.com_color_1;
	}
}
