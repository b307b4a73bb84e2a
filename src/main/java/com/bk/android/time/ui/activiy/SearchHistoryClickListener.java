/*
 * Takes the tapped history view's trimmed text as a tag, opens the tag-filtered collection list,
 * then closes search. The cast requires the clicked view to be a TextView.
 */
package com.bk.android.time.ui.activiy;

import android.view.View;
import android.widget.TextView;

class SearchHistoryClickListener implements android.view.View.OnClickListener {
    final SearchActivity activity;

    SearchHistoryClickListener(SearchActivity activity) {
    	this.activity = activity;
    }	
    
	@Override
	public void onClick(View v) {
		String tag = ((TextView)v).getText().toString().trim();
		ActivityNavigator.openImageCollectionListByTag(activity, tag);
		activity.finish();
	}

}
