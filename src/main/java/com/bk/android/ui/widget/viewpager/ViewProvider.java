/*
 * Single callback ViewPagerDelegate uses to build the view for a page position.
 */
package com.bk.android.ui.widget.viewpager;

import android.view.View;
import android.view.ViewGroup;

interface ViewProvider
{
    public View createView(ViewGroup container, int position);
}
