/*
 * Runnable that, after the primary fragment changes, hides the previous LazyPage if it had been
 * shown, activates the new one at its position when allowed, and shows it. It reads and writes the
 * owner manager's activeFragments and resumedFragments, and clears the owner's pendingRunnable
 * each time it runs.
 */
package com.bk.android.ui.widget.viewpager;

import android.support.v4.app.Fragment;

class FragmentVisibilityUpdater implements Runnable {
	
	final FragmentPagerManager owner;
	
	FragmentVisibilityUpdater( FragmentPagerManager owner,int position, Fragment previousFragment, Fragment newFragment) {
        super();
        this.owner=owner;
        this.previousFragment = previousFragment;
        this.newFragment = newFragment;
        this.position=position;
    }
    
    /**
     * A forced run never activates a page; the new page is shown only if its position is already
     * active.
     */
    final void runForced() {
    	immediate=true;
        run();
    }

    @Override
    public void run() {
    	if (previousFragment instanceof LazyPage){
			final int index=owner.resumedFragments.indexOfValue( previousFragment );
			if ( index!=-1) {
				((LazyPage) previousFragment).onHide();
				final int keyAt=owner.resumedFragments.keyAt( index );
				owner.resumedFragments.remove( keyAt );
			}
		}
		
		Fragment fragment=owner.activeFragments.get(position);
		
		if (newFragment instanceof LazyPage){
			
			// Activation needs an empty slot, a normal run and a page that is not suspended; e.g.
			// a suspended page stays inactive and gets no onShow.
			if ( fragment==null && !immediate  && !((LazyPage) newFragment).isSuspended()){
				owner.activeFragments.put(position, newFragment);
				fragment = newFragment;
			}
			
			
			if (fragment!=null){
				((LazyPage) newFragment).onShow();
				// The fragment recorded is the one active at this position; a later run hides its
				// previous page only if that page is found here.
				owner.resumedFragments.put(position, fragment);
			}
		}

        owner.pendingRunnable = null;
    }
    
	private Fragment previousFragment;
	private Fragment newFragment;
	private int position;
	private boolean immediate;
}
