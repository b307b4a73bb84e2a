package com.bk.android.time.model.common;

import android.content.Context;

import com.lion.belle.R;

/**
 * The dialog shown while work runs: the loading text and no buttons.
 */
public class WaitingDialogViewModel extends CommonDialogViewModel {

	public WaitingDialogViewModel(Context context) {
		super(context);
		setMessage(getString(R.string.tip_loading));
		bHasButtons.set(false);
	}
}
