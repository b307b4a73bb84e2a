/*
 * Holds the bound state of a message dialog: observables for the texts and for whether the title
 * and the buttons show. Two click commands forward a click to whichever callback is stored at that
 * moment, passing this view model so the callback can reach the dialog, for example to finish or
 * cancel it. setTitle keeps the title's visibility in step with its text. setButtons replaces both
 * labels and both callbacks at once.
 */
package com.bk.android.time.model.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bk.android.binding.command.ClickCommand;
import com.bk.android.time.model.BaseDialogViewModel;

import gueei.binding.observables.BooleanObservable;
import gueei.binding.observables.StringObservable;

/**
 * A message dialog (layout com_dialog_lay): an optional title, the message, and a positive and a
 * negative button, each running its callback.
 */
public class CommonDialogViewModel extends BaseDialogViewModel {
	public final StringObservable bTitle = new StringObservable();
	public final BooleanObservable bHasTitle = new BooleanObservable(false);
	public final StringObservable bMessage = new StringObservable();
	public final StringObservable bPositiveText = new StringObservable();
	public final StringObservable bNegativeText = new StringObservable();
	/**
	 * Starts true, and no method here changes it.
	 */
	public final BooleanObservable bHasButtons = new BooleanObservable(true);

	/**
	 * When null, a click on that button does nothing; nothing here closes the dialog for it.
	 */
	private OnBtnClickCallBack positiveCallBack;
	private OnBtnClickCallBack negativeCallBack;

	public final ClickCommand bPositiveClickCommand = new ClickCommand() {
		@Override
		public void onClick(View view) {
			if (positiveCallBack != null) {
				positiveCallBack.onBtnClick(view, CommonDialogViewModel.this);
			}
		}
	};

	public final ClickCommand bNegativeClickCommand = new ClickCommand() {
		@Override
		public void onClick(View view) {
			if (negativeCallBack != null) {
				negativeCallBack.onBtnClick(view, CommonDialogViewModel.this);
			}
		}
	};

	public CommonDialogViewModel(Context context) {
		super(context);
	}

	public void setTitle(String title) {
		bTitle.set(title);
		// A null or empty title hides the title row.
		bHasTitle.set(!TextUtils.isEmpty(title));
	}

	public void setMessage(String message) {
		bMessage.set(message);
	}

	public void setButtons(String positiveText, String negativeText, OnBtnClickCallBack positive,
			OnBtnClickCallBack negative) {
		bPositiveText.set(positiveText);
		bNegativeText.set(negativeText);
		positiveCallBack = positive;
		negativeCallBack = negative;
	}

	/**
	 * The positive button's callback.
	 */
	public void setOnBtnClickCallBack(OnBtnClickCallBack callBack) {
		// Leaves the negative callback and all the texts as they are.
		positiveCallBack = callBack;
	}
}
