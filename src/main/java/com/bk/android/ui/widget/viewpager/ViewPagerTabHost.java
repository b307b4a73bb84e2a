/*
 * Tab host whose tab content is a swipeable SlideViewPager kept in step with the tabs:
 * setupViewPager builds the pager around a TabContentAdapter wrapper, initTabWidgets puts the
 * pager where the tab content frame was, and setAdapter hands the page adapter to that wrapper. A
 * page selection reaches selectTab through TabPageChangeListener and sets the current tab, while a
 * tab selection moves the pager without animation. Page events also go to an optional listener and
 * to the tabs widget when it is a SlideTabWidget.
 */
package com.bk.android.ui.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bk.android.ui.widget.OnTabChangedListener;
import com.bk.android.ui.widget.TabHost;

public class ViewPagerTabHost extends TabHost
{

	public ViewPagerTabHost(Context context)
	{
		super( context );
	}

	public ViewPagerTabHost(Context context, AttributeSet attrs)
	{
		super( context, attrs );
	}

	@Override
	protected void setupViewPager() {
		super.setupViewPager();
		adapter = new TabContentAdapter( this,this );
		viewPager = new SlideViewPager( this,getContext() );
		// The pager needs a view id; FragmentPagerManager adds fragments into the container by
		// that id.
		viewPager.setId( viewPager.hashCode() );
		viewPager.setAdapter( adapter );
		viewPager.setOnPageChangeListener( new TabPageChangeListener( this ) );
		// Keeps one page on each side of the current one alive.
		setOffscreenPageLimit( 1 );
	}
	
	/**
	 * The outside listener hears the selection before the tab changes.
	 */
	protected void selectTab( int index) {
		if ( pageChangeListener!=null)
		{
			pageChangeListener.onPageSelected( index );
		}
		super.setCurrentTab( index );
	}

	protected void handlePageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		if ( pageChangeListener!=null)
		{
			pageChangeListener.onPageScrolled( position,positionOffset,positionOffsetPixels );
		}
		// Scroll offsets reach the tab widget only when initTabWidgets found a SlideTabWidget.
		if ( tabWidget!=null)
		{
			tabWidget.onPageScrolled( position,positionOffset,positionOffsetPixels );
		}
	}
	
    @Override
    protected void onTabSelected(String tabId) {
    	super.onTabSelected( tabId );
    	final int index=getCurrentTab();
    	// Passing false jumps to the page with no smooth scroll.
    	viewPager.setCurrentItem( index,false);
    }

	@Override
	public void initTabWidgets() {
		super.initTabWidgets();
		View widget = findViewById(android.R.id.tabs);
		if ( widget instanceof SlideTabWidget)
		{
			tabWidget = (SlideTabWidget)widget;
		}
		
        // A FrameLayout with the tabcontent id must exist; a null result fails at the parent check
        // below.
        tabContent = (FrameLayout)findViewById(android.R.id.tabcontent);
        
        // replace the tab content frame with the view pager at the same position
        if (tabContent.getParent() != null)
        {
        	// The content frame is looked up among its own parent's children, which may be a
        	// container inside this host.
        	ViewGroup parent = (ViewGroup) tabContent.getParent();
        	int position = -1;
        	for ( int i=0;i<parent.getChildCount();i++)
        	{
        		if ( tabContent.equals( parent.getChildAt( i ) ) )
        		{
        			position = i;
        			break;
        		}
        	}
        	parent.removeView( tabContent );
        	// The pager takes the frame's index and layout params, so it fills the same slot,
        	// while tabContent stays referenced for getTabContentView.
        	parent.addView( viewPager,position,tabContent.getLayoutParams() );
        }
	}
	
	protected void handleScrollState(int state) {
		if ( pageChangeListener!=null) {
			pageChangeListener.onPageScrollStateChanged( state );
		}
	}
	
	
	public void clearAdapter() {
        viewPager.setAdapter(null);
    }

    public BasePagerAdapter getAdapter() {
        // Returns the caller's page adapter held in the wrapper, not the wrapper the pager uses.
        return adapter != null ? adapter.getAdapter() : null;
    }
    
    public int getOffscreenPageLimit() {
        return viewPager.getOffscreenPageLimit();
    }

    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return pageChangeListener;
    }

    @Override
    public FrameLayout getTabContentView() {
        return tabContent;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(BasePagerAdapter adapter) {
        // The base class's content view is checked, so the first call makes initTabWidgets put the
        // pager in place before any adapter is set.
        if (super.getTabContentView() == null) {
        	initTabWidgets();
        }
        // The given adapter goes inside the TabContentAdapter, so the pager keeps the same
        // wrapper, which goes back into the pager after clearAdapter.
        this.adapter.setAdapter(adapter);
        if (viewPager.getAdapter() == null) viewPager.setAdapter(this.adapter);
    }

    public void setCanSlide(boolean enable) {
    	// Unlike the other pager methods, this one tolerates a call before setupViewPager has made
    	// the pager.
    	if ( viewPager != null)
    	{
    		viewPager.setCanSlide( enable );
    	}
    }

    public void setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    @Override
    public void setOnTabChangedListener(OnTabChangedListener listener) {
        // A copy is kept in a package field before the base class gets the listener.
        tabChangedListener = listener;
        super.setOnTabChangedListener(listener);
    }

    
    OnTabChangedListener tabChangedListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private SlideViewPager viewPager;
    private FrameLayout tabContent;
    private SlideTabWidget tabWidget;
    private TabContentAdapter adapter;
}
