/*
 * Set in UpdateConfig; UpdateController listens on the close filter and calls both methods.
 */
package com.bk.android.update;

import android.content.Context;
import android.content.IntentFilter;

/**
 * 关闭应用（拒绝强制更新时）与清除更新提示记录（下载失败时）
 */
public interface CloseAppHandler {
	/** 应用关闭时发出的广播；收到时更新界面也关闭 */
	IntentFilter getCloseFilter();

	void sendClose(Context context);

	void clearUpdateState(Context context);
}
