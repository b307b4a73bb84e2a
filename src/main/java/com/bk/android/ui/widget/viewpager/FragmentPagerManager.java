/*
 * Manages fragment pages by position: instantiateFragment reuses a cached fragment or asks the
 * FragmentProvider for a new one, restores any state saved for that slot and queues an add, while
 * destroyFragment saves the fragment's state and queues its removal. Both share one lazily opened
 * transaction that finishUpdate commits and executes, so their calls must be followed by
 * finishUpdate. setPrimaryFragment moves the menu and user-visible hints to the current page and
 * runs a FragmentVisibilityUpdater, which uses activeFragments and resumedFragments to drive
 * LazyPage activation, show and hide.
 */
package com.bk.android.ui.widget.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentPagerManager {
	
	public FragmentPagerManager(FragmentManager fm,FragmentProvider fragmentProvider) {
		this.fragmentManager=fm;
		this.fragmentProvider=fragmentProvider;
	}

    public Object instantiateFragment(ViewGroup container, int position) {
    	Fragment fragment = null;
     		// A cached fragment is returned without touching the transaction, so a page that was
     		// never destroyed is not added twice.
     		if (fragments.size() > position) {
        	fragment = fragments.get(position);
            if (fragment != null) {
                return fragment;
            }
        }
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        fragment = fragmentProvider.createFragment(position);
        if(fragment instanceof LazyPage)
            ((LazyPage)fragment).setLifeCycleEnabled(true);
        if (savedStates.size() > position) {
            Fragment.SavedState state = savedStates.get(position);
            if (state != null) {
                fragment.setInitialSavedState(state);
            }
        }
    	// Pads with nulls so set works at any position; e.g. size 2 and position 4 add three
    	// nulls, for slots 2, 3 and 4.
    	while (fragments.size() <= position) {
            fragments.add(null);
        } 
        // New pages start hidden; only setPrimaryFragment turns these hints on, for one fragment
        // at a time.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        fragments.set(position, fragment);
        // The fragment goes into the container by the container's view id, under the provider's
        // tag for this position.
        transaction.add(container.getId(), fragment, fragmentProvider.getTag(position));
        return fragment;
    }

    public void beginUpdate(ViewGroup container) {
    }
    
    public void destroyFragment(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        while (savedStates.size() <= position) {
            savedStates.add(null);
        }
        // The saved state is handed to the next fragment created at this position, through
        // setInitialSavedState in instantiateFragment.
        savedStates.set(position, fragmentManager.saveFragmentInstanceState(fragment));
        // This set needs fragments already grown past position by instantiateFragment; clearing
        // the slot makes the next instantiate create a fresh fragment.
        fragments.set(position, null);
		
		// The LazyPage registered as active at this position is released and unregistered, so a
		// later updater can activate that position again.
		Fragment f = activeFragments.get(position);
		if (f instanceof LazyPage){
			((LazyPage)f).release();
		}
		activeFragments.remove(position);
		
        transaction.remove(fragment); 
    }

    public boolean isViewFromFragment(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

	public void finishUpdate(ViewGroup container) {
		try {
			if (transaction != null) {
				// Committing with state loss allowed avoids an exception after the host state is
				// saved. The pending transactions then run at once, so the added fragments exist
				// right away. The field is cleared first, so a commit that throws is not reused.
				FragmentTransaction committing = transaction;
				transaction = null;
				committing.commitAllowingStateLoss();
				fragmentManager.executePendingTransactions();
			}
		} catch (Exception e) {
		}
	}

	public void setPrimaryFragment(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		// A fragment whose add still waits in the uncommitted transaction is not yet added, so it
		// is skipped until a call after finishUpdate.
		if (fragment == null || !fragment.isAdded() || container == null) {
			return;
		}
		if (pendingRunnable != null) {
			container.removeCallbacks(pendingRunnable);
		}
		if (fragment != currentPrimary) {
			Fragment previousFragment = currentPrimary;
			if (currentPrimary != null) {
				currentPrimary.setMenuVisibility(false);
				currentPrimary.setUserVisibleHint(false);
			}
			if (fragment != null) {
				fragment.setMenuVisibility(true);
				fragment.setUserVisibleHint(true);
			}
			currentPrimary = fragment;
			// A still pending updater is forced first: it hides its previous page and shows its
			// new page only if that position is already active.
			if (pendingRunnable != null) {
				pendingRunnable.runForced();
			}
			// Unlike the view delegate, the new updater runs at once instead of waiting for a
			// posted delay.
			pendingRunnable = new FragmentVisibilityUpdater(this,position, previousFragment,currentPrimary);
			pendingRunnable.run();
		}
		if (pendingRunnable != null) {
			container.postDelayed(pendingRunnable, 10);
		}
	}

    private final FragmentManager fragmentManager;
    /**
     * Open transaction of the current update, or null between finishUpdate and the next
     * instantiate or destroy.
     */
    private FragmentTransaction transaction = null;
    private ArrayList<Fragment.SavedState> savedStates = new ArrayList<Fragment.SavedState>();
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private Fragment currentPrimary = null;
    private FragmentProvider fragmentProvider;
	
	/**
	 * Updater last created by setPrimaryFragment; it sets this back to null whenever it runs.
	 */
	FragmentVisibilityUpdater pendingRunnable;
    /**
     * Position to fragment activated by an updater; destroyFragment releases and removes entries.
     */
    SparseArray<Fragment> activeFragments = new SparseArray<Fragment>();
	/**
	 * Position to fragment that received onShow; an updater removes the entry when that fragment
	 * is hidden.
	 */
	SparseArray<Fragment> resumedFragments = new SparseArray<Fragment>();
}
