/*
 * Share dialog that slides in from the bottom; its layout is inflated once and bound to the share
 * view model, then to each extra view model, after the model is given this dialog.
 */
package com.bk.android.time.ui.common;

import android.content.Context;
import android.view.Gravity;

import com.bk.android.time.app.AbsDialog;
import com.bk.android.time.model.BaseViewModel;
import com.bk.android.time.model.common.ShareDialogViewModel;
import com.lion.belle.R;

import gueei.binding.Binder;
import gueei.binding.Binder.InflateResult;

public class WXShareDialog extends AbsDialog {
    protected ShareDialogViewModel viewModel;

    public WXShareDialog(Context mContext, ShareDialogViewModel model, BaseViewModel... viewModels) {
        super(mContext, R.style.ShareDialogTheme);
        this.viewModel = model;
        this.viewModel.attachDialog(this);
        InflateResult result = Binder.inflateView(getContext(), R.layout.uniq_share_dialog_lay, null, false);
        Binder.bindView(getContext(), result, this.viewModel);
        // Extra models are bound in the order passed; with none the array is empty and only the
        // share model is bound.
        for (BaseViewModel other : viewModels) {
            Binder.bindView(getContext(), result, other);
        }
        setContentView(result.rootView);
        // The bottom animation is set after the content view is in place.
        setAnimationByGravity(Gravity.BOTTOM);
    }
}
