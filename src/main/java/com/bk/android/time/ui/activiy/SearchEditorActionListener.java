/*
 * Runs the search for any keyboard editor action, without checking the action id. It returns true
 * so the action counts as handled.
 */
package com.bk.android.time.ui.activiy;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
    	this.activity = activity;
    }
    
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		activity.doSearch();
		return true;
	}

}
