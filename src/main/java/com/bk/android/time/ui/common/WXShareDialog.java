package com.bk.android.time.ui.common;

import android.content.Context;

import com.bk.android.time.app.AbsDialog;
import com.bk.android.time.model.BaseViewModel;
import com.bk.android.time.model.common.ShareDialogViewModel;
import com.lion.belle.R;

public class WXShareDialog extends AbsDialog {
    protected ShareDialogViewModel viewModel;

    public WXShareDialog(Context mContext, ShareDialogViewModel model, BaseViewModel... viewModels) {
        super(mContext, R.style.ShareDialogTheme);
        this.viewModel = model;
        this.viewModel.attachDialog(this);
    }
}
