/*
 * Closes the search screen when a touch is released. It returns false so the view still handles
 * the touch itself.
 */
package com.bk.android.time.ui.activiy;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements android.view.View.OnTouchListener {
    final SearchActivity activity;

    SearchTouchListener(SearchActivity activity) {
    	this.activity = activity;
    }
    
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.finish();
		}
		return false;
	}

}
