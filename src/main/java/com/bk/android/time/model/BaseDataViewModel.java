package com.bk.android.time.model;

import android.content.Context;

import com.bk.android.time.ui.ContentStateHost;

/**
 * A screen's view model over local data (the device's pictures, for example).
 */
public class BaseDataViewModel extends BaseNetDataViewModel {

	public BaseDataViewModel(Context context, ContentStateHost host) {
		super(context, host);
	}
}
