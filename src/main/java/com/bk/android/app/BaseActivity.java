package com.bk.android.app;

import android.content.Context;

import com.bk.android.app.observer.ObserverActivity;

import gueei.binding.Binder;
import gueei.binding.Binder.InflateResult;

/**
 * Base of the app's screens. Connectivity, receivers, observers and teardown come from
 * ObserverActivity; this adds what the screens read on top of it.
 */
public abstract class BaseActivity extends ObserverActivity {

	/**
	 * This activity as a Context, for helpers outside the activity's package.
	 */
	public Context context = this;

	protected boolean isSmartBarActionMode() {
		return false;
	}

	/** 加载布局，等待绑定 */
	protected InflateResult inflateView(int layoutId) {
		return Binder.inflateView(this, layoutId, null, false);
	}

	/** 将布局绑定到ViewModel */
	protected void bindViewModel(InflateResult result, Object viewModel) {
		Binder.bindView(this, result, viewModel);
	}
}
