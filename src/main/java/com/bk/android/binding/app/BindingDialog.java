package com.bk.android.binding.app;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import gueei.binding.Binder;
import gueei.binding.Binder.InflateResult;

/**
 * Dialog whose content is a layout bound to a view model.
 */
public class BindingDialog extends Dialog {

	private final Context hostContext;

	public BindingDialog(Context context, int theme) {
		super(context, theme);
		hostContext = context;
	}

	/**
	 * The context the dialog was made with (e.g. the activity), not the themed one of getContext().
	 */
	public Context getHostContext() {
		return hostContext;
	}

	/** 按Gravity放置窗口 */
	public void setAnimationByGravity(int gravity) {
		getWindow().setGravity(gravity);
	}

	/** 点击窗口外是否取消 */
	public void setOutsideCancelable(boolean cancelable) {
		setCanceledOnTouchOutside(cancelable);
	}

	/** 是否可取消(返回键与窗口外) */
	public void setCancelEnabled(boolean enabled) {
		setCancelable(enabled);
	}

	/**
	 * Inflates the layout and binds it to the view model; returns the root view.
	 */
	public View bindContentView(int layoutId, ViewGroup parent, Object viewModel) {
		InflateResult result = Binder.inflateView(getContext(), layoutId, parent, false);
		return Binder.bindView(getContext(), result, viewModel);
	}
}
