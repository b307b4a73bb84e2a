/*
 * Passes item clicks from the binder on to onItemClick.
 */
package com.bk.android.binding.command;

import android.view.View;
import android.widget.AdapterView;

import gueei.binding.Command;

/**
 * 列表项点击命令: 绑定到onItemClicked, 收到父视图、项视图、位置和id.
 */
public abstract class ItemClickCommand extends Command {

	@Override
	public void Invoke(View view, Object... args) {
		// Drops the call unless the view is an AdapterView with three or more args, an Integer
		// position at index 1 and a Long id at index 2.
		if (view instanceof AdapterView && args.length >= 3 && args[1] instanceof Integer && args[2] instanceof Long) {
			onItemClick((AdapterView<?>) view, (View) args[0], (Integer) args[1], (Long) args[2]);
		}
	}

	public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
