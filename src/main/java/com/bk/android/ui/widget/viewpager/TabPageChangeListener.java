/*
 * Forwards the pager's page events to the ViewPagerTabHost: scroll state and scroll offsets go to
 * its handlers, and a selected page becomes the selected tab.
 */
package com.bk.android.ui.widget.viewpager;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class TabPageChangeListener implements OnPageChangeListener
{
    
    TabPageChangeListener(ViewPagerTabHost host)
    {
        this.host=host;
    }
    
    @Override
    public void onPageScrollStateChanged(int state)
    {
        host.handleScrollState( state );
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        host.handlePageScrolled( position,positionOffset,positionOffsetPixels );
    }

    @Override
    public void onPageSelected(int position)
    {
        host.selectTab( position );
    }
    
    /**
     * Host that receives every forwarded event.
     */
    final ViewPagerTabHost host;

}
