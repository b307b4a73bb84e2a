/*
 * Backs ViewPagerAdapter: instantiateView gets a view from the ViewProvider and attaches it,
 * destroyView releases and detaches it, and setPrimaryView posts a ViewVisibilityUpdater 500 ms
 * after the primary view changes. The updater and destroyView share views, the map of positions
 * whose LazyPage was activated, and the updater clears pendingRunnable when it runs.
 */
package com.bk.android.ui.widget.viewpager;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.bk.android.util.Logger;

import java.lang.ref.WeakReference;

class ViewPagerDelegate
{
	private static final String TAG=ViewAdapter.class.getSimpleName();
    private ViewProvider instantiator;

    ViewPagerDelegate(ViewProvider instantiator) {
        this.instantiator = instantiator;
    }
    
    public Parcelable saveState()
    {
        return null;
    }

    public Object instantiateView(ViewGroup container, int position)
    {
    	Logger.info( TAG,"instantiateItem : position="+position );
        // createView must return a view, as its parent is read right away.
        View convertView = instantiator.createView( container, position );
        // A view already in this container stays; one held by another parent is moved here first,
        // since addView rejects a child that still has a parent.
        if ( convertView.getParent()==null)
        {
            container.addView( convertView );
        }
        else if(!convertView.getParent().equals(container)){
            ((ViewGroup)convertView.getParent()).removeView( convertView );
            container.addView( convertView );
        }
        
        if(convertView instanceof LazyPage)
            ((LazyPage)convertView).setLifeCycleEnabled(true);
        
        return convertView;
    }

    public void restoreState( Parcelable state, ClassLoader loader )
    {
        
    }

    public void startUpdate( ViewGroup container )
    {
    	Logger.verbose( TAG,"startUpdate" );
    	
    	// The container is held weakly and kept until it is collected.
    	if(rootRef==null || rootRef.get()==null)
    		rootRef=new WeakReference<ViewGroup>(container);
    }

    public void setPrimaryView( ViewGroup container, int position, Object obj )
    {
    	Logger.verbose( TAG,"setPrimaryItem : position="+position+" object="+obj );
		if (obj==null ) {
			return;
		}
		
		View currentView=(View)obj;
		
		// The posted updater is cancelled on every call, so the 500 ms delay restarts from the
		// latest call.
		if (pendingRunnable != null) {
			container.removeCallbacks( pendingRunnable );
		}
		
		if (currentView!= primaryView) {
			View lastView= primaryView;
			primaryView = currentView;

			// An updater replaced before its delay is forced: it hides its old page but never
			// activates its new one, so a page swiped past quickly stays inactive.
			if (pendingRunnable != null) {
				pendingRunnable.runForced();
			}
			pendingRunnable = new ViewVisibilityUpdater(this,position, lastView, primaryView);
		}
		
		if (pendingRunnable != null) {
			container.postDelayed( pendingRunnable, 500 );
		}
    }
    
    public boolean isViewFromObject( View view, Object obj )
    {
        return view.equals( obj );
    }

    public void finishUpdate( ViewGroup container )
    {
    	Logger.verbose( TAG,"finishUpdate" );
    }

    public void destroyView( ViewGroup container, int position, Object obj )
    {
    	Logger.info( TAG,"destroyItem : position="+position+" object="+obj );
        if( obj==null ) {
            return;
        }
        
        View convertView = (View)obj;
        // The LazyPage released is the one activated at this position, looked up by position
        // instead of taken from obj.
        View currentView= views.get( position );
        if ( currentView instanceof LazyPage){
        	 ((LazyPage) currentView).release();
        }
        views.remove( position );
        
        // The view is removed from whichever parent holds it, not only from container.
        if ( convertView.getParent()!=null )
        {
            ((ViewGroup)convertView.getParent()).removeView( convertView );
        }
    }
    
    private View primaryView = null;
    
	private WeakReference<ViewGroup> rootRef;
	/**
	 * Updater waiting on its post; null once it has run.
	 */
	ViewVisibilityUpdater pendingRunnable;
	/**
	 * Position to view activated by an updater; destroyView releases and removes entries.
	 */
	SparseArray<View> views = new SparseArray<View>();
}
