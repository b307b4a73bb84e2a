/*
 * Base dialog that closes on an outside touch, builds nested dialogs from its host context, picks
 * a window animation from the gravity, and hands observer and finish requests to the host context
 * or to dismiss.
 */
package com.bk.android.time.app;

import android.content.Context;
import android.view.Gravity;

import com.bk.android.binding.app.BindingDialog;
import com.bk.android.time.app.listener.StatusObserver;
import com.bk.android.time.model.BaseDialogViewModel;
import com.bk.android.time.ui.DialogHost;
import com.bk.android.time.ui.ObserverHost;
import com.bk.android.time.util.DialogFactory;
import com.lion.belle.R;

public abstract class AbsDialog extends BindingDialog implements DialogHost{
	public AbsDialog(Context context, int theme) {
		super(context, theme);
		initDialog();
	}
	private void initDialog(){
		setCanceledOnTouchOutside(true);
	}
	@Override
	public BaseDialogViewModel createViewModel(String dialogType, Object data, Object... params) {
		return DialogFactory.createDialogByType(getHostContext(), dialogType, data);
	}
	
	@Override
	public void setAnimationByGravity(int gravity) {
		// Checks that all BOTTOM bits are set: BOTTOM (0x50) combined with CENTER_HORIZONTAL gives
		// the bottom animation, while CENTER (0x11) & 0x50 = 0x10 does not.
		if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
			getWindow().setWindowAnimations(R.style.DialogBottomAnimation);// 自定义的动画
		} else {
			getWindow().setWindowAnimations(R.style.DialogAnimation);// 自定义的动画
		}
		super.setAnimationByGravity(gravity);
	}
	@Override
	public void addWeakObserver(StatusObserver observer) {
		// The observer is passed on only when the host context is an ObserverHost; otherwise it is
		// silently dropped.
		if(getHostContext() instanceof ObserverHost){
			((ObserverHost)getHostContext()).addWeakObserver(observer);
		}
	}

	@Override
	public void finish() {
		// Finishing a dialog only dismisses it, leaving the host activity open.
		dismiss();
	}
}
