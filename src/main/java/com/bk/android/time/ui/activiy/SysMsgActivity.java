/*
 * Shows the messages list. It reads the type from the intent, using 1 when the extra is missing,
 * and adds a message fragment for that type to the root layout.
 */
package com.bk.android.time.ui.activiy;

import android.os.Bundle;

import com.bk.android.time.ui.BaseAppActivity;
import com.bk.android.time.ui.fragment.SysMsgFragment;
import com.lion.belle.R;

public class SysMsgActivity extends BaseAppActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int type = getIntent().getIntExtra("extra_name_type", 1);
		setTitle(R.string.tip_sys_msg);
		getSupportFragmentManager().beginTransaction().
		                            add(getRootLayoutId(), new SysMsgFragment(type)).
		                            commit();
	}
	
}
