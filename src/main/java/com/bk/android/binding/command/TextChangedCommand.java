/*
 * Passes text changes from the binder on to onTextChanged.
 */
package com.bk.android.binding.command;

import android.view.View;
import android.widget.EditText;

import gueei.binding.Command;

/**
 * 文本改变命令: 绑定到输入框的onTextChanged.
 */
public abstract class TextChangedCommand extends Command {

	@Override
	public void Invoke(View view, Object... args) {
		// Runs only for an EditText with four or more args, read in order as text, start, before
		// and count.
		if (view instanceof EditText && args.length >= 4) {
			onTextChanged((EditText) view, (CharSequence) args[0], (Integer) args[1], (Integer) args[2], (Integer) args[3]);
		}
	}

	public abstract void onTextChanged(EditText view, CharSequence s, int start, int before, int count);
}
