/*
 * Abstract pager adapter for plain view pages that forwards every pager callback, including saving
 * and restoring state, to a ViewPagerDelegate, and is itself that delegate's ViewProvider, so
 * subclasses supply createView per position.
 */
package com.bk.android.ui.widget.viewpager;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewPagerAdapter extends BasePagerAdapter implements ViewProvider
{  
    private ViewPagerDelegate helper;
    
    public ViewPagerAdapter() {
        // The delegate gets this adapter as provider, so its createView calls reach the subclass.
        helper = new ViewPagerDelegate(this);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        helper.destroyView( container, position, object );
    }

    @Override
    public void finishUpdate(ViewGroup container)
    {
        helper.finishUpdate( container );
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        return helper.instantiateView( container, position );
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return helper.isViewFromObject( view, object );
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader)
    {
        helper.restoreState(state,loader);
    }

    @Override
    public Parcelable saveState()
    {
        // The delegate returns null here, so no per-page state is saved with the pager.
        return helper.saveState();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        helper.setPrimaryView( container,position,object );
    }

    @Override
    public void startUpdate(ViewGroup container)
    {
        helper.startUpdate( container );
    }

}
