package com.bk.android.binding.property;

import android.view.View;

import gueei.binding.Command;

/**
 * Command bound to a view event that hands over the event's values; subclasses unpack them.
 */
public abstract class ViewPropertyBinding extends Command {

	@Override
	public void Invoke(View view, Object... args) {
		bindValues(view, args);
	}

	protected abstract void bindValues(View view, Object... values);
}
