package com.bk.android.time.model.lightweight;

import android.view.View;

import com.bk.android.binding.command.ClickCommand;
import com.bk.android.time.model.common.CommonDialogViewModel;

/**
 * Settings' log-out row: asks first (the host's "LOGOUT_TIP_DIALOG"); its confirm button logs out.
 */
class LogoutClickCommand extends ClickCommand {
	final SettingViewModel parent;

	LogoutClickCommand(SettingViewModel parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		CommonDialogViewModel dialog = (CommonDialogViewModel) parent.createViewModel(
				SettingViewModel.LOGOUT_TIP_DIALOG, null);
		dialog.setOnBtnClickCallBack(new LogoutDialogCallback(this));
		dialog.show();
	}
}
