/*
 * Centered nickname dialog, not cancelled by outside touches, that inflates its layout once and
 * binds that single view tree first to the nickname view model and then to each extra model passed
 * in.
 */
package com.bk.android.time.ui.common;

import android.content.Context;
import android.view.Gravity;

import com.bk.android.time.app.AbsDialog;
import com.bk.android.time.model.BaseViewModel;
import com.bk.android.time.model.common.NickNameDialogViewModel;
import com.lion.belle.R;

import gueei.binding.Binder;
import gueei.binding.Binder.InflateResult;

public class NicknameDialog extends AbsDialog {
    protected NickNameDialogViewModel viewModel;

    public NicknameDialog(Context context, NickNameDialogViewModel model, BaseViewModel... models) {
        super(context, R.style.AppCenterDialogTheme);
        setAnimationByGravity(Gravity.CENTER);
        setOutsideCancelable(false);
        this.viewModel = model;
        this.viewModel.attachDialog(this);
        InflateResult result = Binder.inflateView(getContext(), R.layout.uniq_dialog_nickname, null, false);
        Binder.bindView(getContext(), result, this.viewModel);
        // The loop checks models for null, so a null array binds only the nickname model;
        // otherwise each extra model is bound in array order after it.
        int i = 0;
        while (models != null && i < models.length) {
            Binder.bindView(getContext(), result, models[i]);
            i++;
        }
        setContentView(result.rootView);
    }
}
