/*
 * Key listener bound to a TabHost: directional keys, DPAD_CENTER and ENTER are left unhandled, and
 * every other key is redirected to the host's tabWidget.
 */
package com.bk.android.ui.widget;

import android.view.KeyEvent;
import android.view.View;

/**
 * Listener用于键盘事件转发
 */
class KeyForwardListener implements View.OnKeyListener {
	
	final TabHost owner;

	KeyForwardListener(TabHost owner) {
		this.owner = owner;
	}

	// 按键处理
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean result;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			// 方向键与确认键不处理
			result = false;
			break;
		default:
			// 转发给TabWidget
			owner.tabWidget.requestFocus(View.FOCUS_FORWARD);
			result = owner.tabWidget
					.dispatchKeyEvent(event);
			break;
		}
		return result;
	}
}
