/*
 * Settings screen built on data binding. The layout is inflated, bound to a SettingViewModel and
 * shown, and the model is refreshed right away. Server state is read again on each resume, and the
 * model is released when the screen is destroyed.
 */
package com.bk.android.time.ui.activiy;

import android.os.Bundle;

import com.bk.android.time.model.BaseDialogViewModel;
import com.bk.android.time.model.lightweight.SettingViewModel;
import com.bk.android.time.ui.BaseAppActivity;
import com.bk.android.time.util.DialogFactory;
import com.lion.belle.R;

import gueei.binding.Binder.InflateResult;

public class SettingActivity extends BaseAppActivity {
	private static final String LOGOUT_TIP_DIALOG = "LOGOUT_TIP_DIALOG";

	private SettingViewModel viewModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InflateResult inflateResult = inflateView(R.layout.uniq_setting_lay);
		viewModel = new SettingViewModel(this, this);
		bindViewModel(inflateResult, viewModel);
		setContentView(inflateResult.rootView);
		viewModel.refresh();
		setTitle(R.string.user_center_setting);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		viewModel.release();
	}

	@Override
	protected void onResume() {
		super.onResume();
		viewModel.refreshServerState();
	}

	@Override
	public BaseDialogViewModel createViewModel(String action,
			Object sender, Object... params) {
		// The logout confirmation dialog is built here from the logout tip text, and any other
		// action falls back to the base activity.
		if (LOGOUT_TIP_DIALOG.equals(action))
			return DialogFactory.createCommonDialogWithRes(this,
					R.string.tip_logout, null);
		return super.createViewModel(action, sender, params);
	}
}
