/*
 * Clears the search box by setting its text to empty; the search screen stays open.
 */
package com.bk.android.time.ui.activiy;

import android.view.View;

class SearchClearClickListener implements android.view.View.OnClickListener {
    final SearchActivity activity;

    SearchClearClickListener(SearchActivity activity) {
    	this.activity = activity;
    }
    
	@Override
	public void onClick(View v) {
		activity.searchInput.setText("");
	}

}
