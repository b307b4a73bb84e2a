/*
 * Runs the search from the submit button, the same call the keyboard action makes.
 */
package com.bk.android.time.ui.activiy;

import android.view.View;

class SearchSubmitClickListener implements android.view.View.OnClickListener {
    final SearchActivity activity;

    SearchSubmitClickListener(SearchActivity activity) {
    	this.activity = activity;
    }
    
	@Override
	public void onClick(View v) {
		activity.doSearch();
	}

}
