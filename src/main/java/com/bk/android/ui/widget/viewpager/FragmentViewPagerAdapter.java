/*
 * Abstract pager adapter for fragment pages that forwards each pager callback to a
 * FragmentPagerManager and is itself that manager's FragmentProvider, so subclasses supply
 * createFragment per position. startUpdate maps to beginUpdate, which does nothing; the queued
 * adds and removes are committed only in finishUpdate.
 */
package com.bk.android.ui.widget.viewpager;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentViewPagerAdapter extends BasePagerAdapter implements FragmentProvider
{
    private FragmentPagerManager helper; 

    public FragmentViewPagerAdapter(FragmentManager fm)
    {
        // The manager gets this adapter as provider, so its createFragment and getTag calls come
        // back here.
        helper = new FragmentPagerManager( fm,this ); 
    }

    @Override
    public String getTag(int position) {
        // Default tag is "tag=" plus the position, e.g. "tag=3", used when the manager adds the
        // fragment.
        return "tag="+position;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position,
            Object object) {
        helper.destroyFragment( container,position,object );
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        helper.finishUpdate( container );
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return helper.instantiateFragment( container,position );
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return helper.isViewFromFragment( view, object );
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position,
            Object object) {
        helper.setPrimaryFragment( container, position, object );
    }

    @Override
    public void startUpdate(ViewGroup container) {
        helper.beginUpdate( container );
    }
}
