/*
 * Each tap of the settings row flips the new-message notice preference in AppPreferences and
 * toasts the resulting state.
 */
package com.bk.android.time.model.lightweight;

import android.view.View;

import com.bk.android.binding.command.ClickCommand;
import com.bk.android.time.data.AppPreferences;
import com.bk.android.time.util.ToastUtil;

/**
 * Settings' message row: turns the new-message notices on or off.
 */
class MessageSettingClickCommand extends ClickCommand {
	final SettingViewModel parent;

	MessageSettingClickCommand(SettingViewModel parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		// The stored value is read fresh on each click, so the toggle stays in step with changes
		// made elsewhere.
		boolean enabled = !AppPreferences.getInstance().isMessagePushEnabled();
		AppPreferences.getInstance().setMessagePushEnabled(enabled);
		ToastUtil.showShortToast(parent.getContext(), enabled ? "消息提醒已开启" : "消息提醒已关闭");
	}
}
