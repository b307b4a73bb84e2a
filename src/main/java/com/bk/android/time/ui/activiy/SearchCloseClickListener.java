/*
 * Closes the search screen on click by finishing the activity, without running a search.
 */
package com.bk.android.time.ui.activiy;

import android.view.View;

class SearchCloseClickListener implements android.view.View.OnClickListener {
    final SearchActivity activity;

    SearchCloseClickListener(SearchActivity activity) {
    	this.activity = activity;
    }
    
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
