/*
 * Keeps the collection detail title in step with the collapsing app bar. The large title view
 * shows while the bar is expanded or moving, and the collapsed menu item takes over only when the
 * bar is fully collapsed.
 */
package com.bk.android.time.ui.activiy;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.bk.android.time.ui.widget.AppBarStateChangeListener;
import com.bk.android.time.ui.widget.AppBarStateChangeListener.State;

class CollectionAppBarListener extends AppBarStateChangeListener{
	
	private final ImageCollectionDetailActivity activity;

	public CollectionAppBarListener(ImageCollectionDetailActivity imageCollectionDetailActivity) {
		this.activity = imageCollectionDetailActivity;
	}

	@Override
	public void onStateChanged(AppBarLayout appBarLayout, State state) {
		if(state == State.EXPANDED )
        {
			// The menu item is null-checked in every branch, but the title view is used without a
			// check.
			if (activity.collapsedMenuItem != null) {
				activity.collapsedMenuItem.setVisible(false);
			}
            activity.expandedTitleView.setVisibility(View.VISIBLE);
        }
		else if (state == State.COLLAPSED) {
			if (activity.collapsedMenuItem != null) {
				activity.collapsedMenuItem.setVisible(true);
			}
            activity.expandedTitleView.setVisibility(View.INVISIBLE);
		}
		else {
			if (activity.collapsedMenuItem != null) {
				activity.collapsedMenuItem.setVisible(false);
			}
            activity.expandedTitleView.setVisibility(View.VISIBLE);
		}
	}
	
}
