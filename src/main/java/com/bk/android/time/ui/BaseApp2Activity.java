package com.bk.android.time.ui;

import com.bk.android.time.app.AbsApp2Activity;
import com.lion.belle.R;

public class BaseApp2Activity extends AbsApp2Activity {

	/**
	 * Returns the com_color_1 color resource id as this activity's status bar colour.
	 */
	@Override
	protected int getStatusBarColorId() {
		return R.color.com_color_1;
	}
}
