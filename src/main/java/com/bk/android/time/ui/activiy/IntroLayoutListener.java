/*
 * Waits until the app intro text is laid out, then decides whether it needs an expand button.
 */
package com.bk.android.time.ui.activiy;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.lion.belle.R;

class IntroLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
	private final IntroSetListener parent;

	public IntroLayoutListener(IntroSetListener introSetListener) {
		this.parent = introSetListener;
	}

	@Override
	public void onGlobalLayout() {
		TextView tv = parent.activity.introText;
		int lineCount = tv.getLineCount();
		// A line count of 0 means the text has no layout yet, so the listener stays registered and
		// tries again on the next layout pass.
		if (lineCount > 0) {
			// Fewer than 5 lines hides the expand row, and 5 or more asks the view model to show
			// the button. Either way the listener then removes itself, so this runs once.
			if (lineCount < 5) {
		        parent.activity.findViewById(R.id.expand_lay).setVisibility(View.GONE);
			} else {
				parent.activity.viewModel.showExpandButton();
			}
            tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
	}
	
}
