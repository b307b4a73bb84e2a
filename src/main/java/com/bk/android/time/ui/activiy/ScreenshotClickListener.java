/*
 * Opens the image viewer on the app's screenshot list at this listener's fixed index. The list is
 * read from the activity at click time.
 */
package com.bk.android.time.ui.activiy;

import android.view.View;

class ScreenshotClickListener implements android.view.View.OnClickListener {
    final ScreenshotListener parent;
	private int index;

	ScreenshotClickListener(ScreenshotListener parent,int index) {
    	this.parent = parent;
    	this.index = index;
    }
	
	@Override
	public void onClick(View v) {
		ImagesActivity.start(parent.activity, this.parent.activity.screenshotInfos, index,true);
	}
	
}
