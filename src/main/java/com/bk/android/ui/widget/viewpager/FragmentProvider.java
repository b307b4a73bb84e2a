/*
 * Callbacks FragmentPagerManager uses to create each page's fragment and to tag it in the
 * transaction.
 */
package com.bk.android.ui.widget.viewpager;

import android.support.v4.app.Fragment;

interface FragmentProvider {
	public Fragment createFragment(int position);
	
	public String getTag(int position);
}
