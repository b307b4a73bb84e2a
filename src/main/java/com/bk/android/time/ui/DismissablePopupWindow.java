/*
 * Popup whose ordinary dismiss a DismissGuard can veto, while dismissNow always closes it. It
 * registers itself as the platform dismiss listener, so on each close the guard hears first, then
 * any caller's listener.
 */
package com.bk.android.time.ui;

import android.view.View;
import android.widget.PopupWindow;

public class DismissablePopupWindow extends PopupWindow implements
PopupWindow.OnDismissListener {

	private DismissGuard guard;
	private OnDismissListener dListener;
	
	public DismissablePopupWindow(View contentView, int width, int height) {
		super(contentView, width, height);
		// super is needed: the override below only stores a caller's listener, so calling it would
		// not register this window.
		super.setOnDismissListener(this);
	}

	/** 直接取消显示窗口 */
	public final void dismissNow() {
		super.dismiss();
	}
	
	/** 设置窗口取消显示的条件 */
	public void setDismissGuard(DismissGuard guard) {
		this.guard = guard;
	}

	@Override
	public void dismiss() {
		if (guard == null || guard.canDismiss()) {
			super.dismiss();
		}
	}

	@Override
	public void onDismiss() {
		if (guard != null) {
			guard.onDismissed();
		}
		if (dListener != null) {
			dListener.onDismiss();
		}
	}

	@Override
	public void setOnDismissListener(OnDismissListener onDismissListener) {
		this.dListener = onDismissListener;
	}
}
