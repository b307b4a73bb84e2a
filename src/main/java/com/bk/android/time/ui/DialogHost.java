package com.bk.android.time.ui;

import com.bk.android.time.model.BaseDialogViewModel;

/**
 * What hosts a view model: it makes the dialogs the view model asks for by type, passes on
 * observers, and closes.
 */
public interface DialogHost extends ObserverHost {
	BaseDialogViewModel createViewModel(String dialogType, Object data, Object... params);

	void finish();
}
