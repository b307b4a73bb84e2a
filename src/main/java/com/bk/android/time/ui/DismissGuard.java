/*
 * Callback a popup consults before closing and notifies once it has closed.
 */
package com.bk.android.time.ui;

public interface DismissGuard {

	/** 是否可以取消显示窗口 */
	boolean canDismiss();

	/** 窗口已取消显示 */
	void onDismissed();

}
