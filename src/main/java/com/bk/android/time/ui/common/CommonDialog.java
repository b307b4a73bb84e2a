/*
 * Centered dialog, not cancelled by outside touches, whose content is the common dialog layout
 * bound to the given view model. The model is given this dialog before the layout is bound.
 * Dismissing first hides the soft keyboard, then runs the base dismiss.
 */
package com.bk.android.time.ui.common;

import android.content.Context;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;

import com.bk.android.time.app.AbsDialog;
import com.bk.android.time.model.common.CommonDialogViewModel;
import com.lion.belle.R;

public class CommonDialog extends AbsDialog {
    protected CommonDialogViewModel viewModel;

    public CommonDialog(Context context, CommonDialogViewModel model) {
        // Without a theme, the centered app dialog theme is used.
        this(context, model, R.style.AppCenterDialogTheme);
    }

    public CommonDialog(Context context, CommonDialogViewModel model, int themeResId) {
        super(context, themeResId);
        this.viewModel = model;
        // attachDialog runs before the content is bound, so the model already holds this dialog
        // when its layout is built.
        this.viewModel.attachDialog(this);
        setOutsideCancelable(false);
        setContentView(bindContentView(R.layout.com_dialog_lay, null, this.viewModel));
        setAnimationByGravity(Gravity.CENTER);
    }

    @Override
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding the keyboard needs both the input service and a focused view for its window
        // token; if either is null only the base dismiss runs.
        if (!(imm == null || getCurrentFocus() == null)) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), 0);
        }
        super.dismiss();
    }
}
