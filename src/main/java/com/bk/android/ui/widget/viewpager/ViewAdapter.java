/*
 * Abstract view-page adapter on ViewPagerAdapter that also builds its own ViewPagerDelegate bound
 * to itself when constructed.
 */
package com.bk.android.ui.widget.viewpager;

public abstract class ViewAdapter extends ViewPagerAdapter implements ViewProvider
{        
    private ViewPagerDelegate helper;
    
    public ViewAdapter() {
    	helper = new ViewPagerDelegate( this );
    }
}
