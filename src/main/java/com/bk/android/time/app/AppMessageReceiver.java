/*
 * Does no work of its own: every broadcast, whatever its action or extras, is passed unchanged to
 * MessageModel.handleMessageIntent together with the receiving context.
 */
package com.bk.android.time.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bk.android.time.model.lightweight.MessageModel;

/**
 * 点击消息通知时收到的广播，交给 MessageModel 处理
 */
class AppMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		MessageModel.handleMessageIntent(context, intent);
	}
}
