/*
 * Button callback for the logout dialog: it logs out through the account model reached via the
 * command's parent, closes the dialog view model, then dismisses the parent's dialog.
 */
package com.bk.android.time.model.lightweight;

import android.view.View;

import com.bk.android.time.model.BaseDialogViewModel;
import com.bk.android.time.model.BaseDialogViewModel.OnBtnClickCallBack;

class LogoutDialogCallback implements OnBtnClickCallBack {
	final LogoutClickCommand parent;

	LogoutDialogCallback(LogoutClickCommand logoutClickCommand) {
		this.parent = logoutClickCommand;
	}

	@Override
	public void onBtnClick(View view, BaseDialogViewModel viewModel) {
		parent.parent.userAccountModel.logout();
		viewModel.finish();
		parent.parent.dismissDialog(null);
	}
}
