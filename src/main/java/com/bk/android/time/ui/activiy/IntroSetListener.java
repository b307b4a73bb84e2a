package com.bk.android.time.ui.activiy;

import android.widget.TextView;

import com.bk.android.time.model.lightweight.AppDetailViewModel;

class IntroSetListener implements AppDetailViewModel.OnSetIntroListener {
    final AppDetailActivity activity;

    IntroSetListener(AppDetailActivity appDetailActivity) {
    	this.activity = appDetailActivity;
    }

    @Override
    public void onIntroSet() {
        // The details are in: the head shows the app's name, where it showed what the caller knew.
        activity.setTitle(activity.viewModel.bName.get());
        final TextView ttv = this.activity.introText;
        // The line count is only known after layout, so the check waits for a global layout pass.
        ttv.getViewTreeObserver().addOnGlobalLayoutListener(new IntroLayoutListener(this));
    }
}
