/*
 * Passes page selections from the binder on to onItemSelected.
 */
package com.bk.android.binding.command;

import android.support.v4.view.ViewPager;
import android.view.View;

import gueei.binding.Command;

/**
 * 翻页命令: 绑定到翻页视图的onPagerSelected, 收到翻页视图和新页的位置.
 */
public abstract class ItemSelectCommand extends Command {

	@Override
	public void Invoke(View view, Object... args) {
		// Runs only for a ViewPager whose first argument is an Integer position; any other call is
		// ignored.
		if (view instanceof ViewPager && args.length >= 1 && args[0] instanceof Integer) {
			onItemSelected((ViewPager) view, (Integer) args[0]);
		}
	}

	public abstract void onItemSelected(ViewPager parent, int position);
}
