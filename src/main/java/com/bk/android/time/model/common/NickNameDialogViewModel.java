/*
 * Edits the user's nickname. The field starts from the stored name, and confirm trims it and sends
 * it through a UserAccountModel that this dialog listens to. Only when that model answers the
 * nickname request is the name saved, the change broadcast and the dialog closed. The trimmed name
 * is kept in a field between the click and the reply, because the reply handler saves that value
 * rather than the server's data.
 */
package com.bk.android.time.model.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bk.android.binding.command.ClickCommand;
import com.bk.android.data.DataResult;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.model.BaseDialogViewModel;
import com.bk.android.time.model.lightweight.UserAccountModel;
import com.bk.android.time.util.ResourceIds;
import com.bk.android.time.util.ToastUtil;
import com.lion.belle.R;

import gueei.binding.observables.StringObservable;

/**
 * 修改昵称对话框（uniq_dialog_nickname）：昵称不能为空；服务器改好后存下新昵称，并像换头像一样广播用户资料的变化
 */
public class NickNameDialogViewModel extends BaseDialogViewModel {
	public final StringObservable bNickname = new StringObservable();

	public final ClickCommand bCancelClickCommand = new ClickCommand() {
		@Override
		public void onClick(View view) {
			finish();
		}
	};

	public final ClickCommand bConfirmClickCommand = new ClickCommand() {
		@Override
		public void onClick(View view) {
			// A null field counts as empty, and surrounding spaces are dropped, so "  Ann "
			// becomes "Ann".
			nickname = bNickname.get() == null ? "" : bNickname.get().trim();
			if (nickname.length() == 0) {
				ToastUtil.showToastRes(getContext(), R.string.tip_nickname_empty);
			} else {
				// The dialog stays open for now; it closes only in onDataResult.
				userInfoModel.modifyNickname(nickname);
			}
		}
	};

	private final UserAccountModel userInfoModel = new UserAccountModel();
	private String nickname;

	public NickNameDialogViewModel(Context context) {
		super(context);
		bNickname.set(UserPrefs.getName());
		// Registered here so that onDataResult below hears the model's replies.
		userInfoModel.addListener(this);
	}

	@Override
	public boolean onDataResult(String key, Object result, DataResult<?> dataResult) {
		// Results of the model's other requests are ignored.
		if (userInfoModel.isNicknameRequest(key)) {
			UserPrefs.setName(nickname);
			// Sent as a login-state change, so receivers of that action learn that the profile
			// changed.
			getContext().sendBroadcast(new Intent("com.lectek.android.action.ACTION_USER_LOGIN_STATE_CHANGE"));
			ToastUtil.showToastRes(getContext(), ResourceIds.tip_modify_success);
			finish();
		}
		// Returning false lets later listeners of the model get the result too.
		return false;
	}
}
