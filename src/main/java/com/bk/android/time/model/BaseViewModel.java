package com.bk.android.time.model;

import android.content.Context;

/**
 * Base of the view models a layout binds by field name. It hears the models it is added to as a
 * listener (ModelCallback).
 */
public class BaseViewModel extends ModelCallback {
	private final Context context;

	public BaseViewModel(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public String getString(int resId, Object... args) {
		return ResourceStrings.getString(resId, args);
	}
}
