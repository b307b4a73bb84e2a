package com.bk.android.ui.widget;

/**
 * 悬浮分组监听: 滚动后可见的分组变化时回调.
 */
public interface SuspensionGroupListener {

	/**
	 * @param firstGroup the group pinned at the top, i.e. the first one in view
	 * @param lastGroup the last group in view
	 */
	void onSuspensionGroup(int firstGroup, int lastGroup);
}
