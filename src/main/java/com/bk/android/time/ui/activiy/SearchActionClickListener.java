/*
 * Click handler that passes the tap to the search screen's performAction.
 */
package com.bk.android.time.ui.activiy;

import android.view.View;

class SearchActionClickListener implements android.view.View.OnClickListener {
    final SearchActivity activity;

    SearchActionClickListener(SearchActivity activity) {
    	this.activity = activity;
    }
    
	@Override
	public void onClick(View v) {
		activity.performAction();
	}

}
