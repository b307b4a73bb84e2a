/*
 * Turns the binder's command call into onClick on the view; extra arguments are ignored.
 */
package com.bk.android.binding.command;

import android.view.View;

import gueei.binding.Command;

/**
 * 点击命令: 绑定到onClick.
 */
public abstract class ClickCommand extends Command {

	@Override
	public void Invoke(View view, Object... args) {
		onClick(view);
	}

	public abstract void onClick(View view);
}
