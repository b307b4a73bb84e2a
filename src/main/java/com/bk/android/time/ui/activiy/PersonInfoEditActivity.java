package com.bk.android.time.ui.activiy;

import android.content.Intent;
import android.os.Bundle;

import com.bk.android.time.model.BaseDialogViewModel;
import com.bk.android.time.model.lightweight.PersonInfoEditViewModel;
import com.bk.android.time.ui.BaseAppActivity;
import com.bk.android.time.util.DialogFactory;
import com.lion.belle.R;

import gueei.binding.Binder.InflateResult;

/**
 * 编辑个人资料: nickname, avatar and log out, bound to a PersonInfoEditViewModel. It supplies the
 * logout confirmation dialog, hands activity results (the picked image) to the view model, and
 * shows the stored user again when the user's data changes (the login-state broadcast).
 */
public class PersonInfoEditActivity extends BaseAppActivity {

	private PersonInfoEditViewModel viewModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InflateResult inflateResult = inflateView(R.layout.uniq_person_info_edit);
		viewModel = new PersonInfoEditViewModel(this, this);
		bindViewModel(inflateResult, viewModel);
		setContentView(inflateResult.rootView);
		viewModel.refresh();
		setTitle(R.string.person_info_edit_title);
		addObserver(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		viewModel.release();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		viewModel.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onLoginChanged(boolean isloggedIn) {
		viewModel.refresh();
	}

	@Override
	public BaseDialogViewModel createViewModel(String action,
			Object sender, Object... params) {
		if (PersonInfoEditViewModel.LOGOUT_TIP_DIALOG.equals(action))
			return DialogFactory.createCommonDialogWithRes(this,
					R.string.tip_logout, null);
		return super.createViewModel(action, sender, params);
	}
}
