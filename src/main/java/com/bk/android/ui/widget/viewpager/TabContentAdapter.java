/*
 * Sits between the pager and a BasePagerAdapter. Each PagerAdapter call is forwarded to the inner
 * adapter. Whenever that adapter is set or reports a change, the tab strip is rebuilt with one
 * factory-less tab per page, tagged by getTitle and shown by createTabView.
 */
package com.bk.android.ui.widget.viewpager;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bk.android.ui.widget.TabHost;

/**
 * The pager's adapter in ViewPagerTabHost: passes the pages on to the adapter set inside it and
 * gives the tab host one tab per page.
 */
class TabContentAdapter extends PagerAdapter {

	final ViewPagerTabHost owner;
	private final TabHost tabHost;
	private BasePagerAdapter adapter;

	/**
	 * Registered only on the current inner adapter, so that adapter's notifyDataSetChanged leads
	 * to update.
	 */
	private final DataSetObserver pagesObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			update();
		}
	};

	TabContentAdapter(ViewPagerTabHost owner, TabHost tabHost) {
		this.owner = owner;
		this.tabHost = tabHost;
	}

	void setAdapter(BasePagerAdapter adapter) {
		// Unregistering the old adapter stops its later changes from rebuilding the tabs after it
		// has been replaced.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(pagesObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(pagesObserver);
		}
		update();
	}

	BasePagerAdapter getAdapter() {
		return adapter;
	}

	private void update() {
		// The pager hears of the new count before the first tab moves it.
		notifyDataSetChanged();
		// clearAllTabs sets the current tab to -1, so the first addTab below selects tab 0 again.
		tabHost.clearAllTabs();
		for (int i = 0; i < getCount(); i++) {
			// A null factory means TabHost adds no content view for the tab; the page content
			// comes only from the pager.
			tabHost.addTab(adapter.getTitle(i), adapter.createTabView(i), null);
		}
	}

	@Override
	public int getCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	@Override
	public int getItemPosition(Object object) {
		// With POSITION_NONE the pager drops and rebuilds every page on each change.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The pager asks only for positions below getCount, which is 0 when there is no inner
		// adapter.
		return adapter.instantiateItem(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		adapter.destroyItem(container, position, object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return adapter != null && adapter.isViewFromObject(view, object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		adapter.setPrimaryItem(container, position, object);
	}

	@Override
	public void startUpdate(ViewGroup container) {
		if (adapter != null) {
			adapter.startUpdate(container);
		}
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (adapter != null) {
			adapter.finishUpdate(container);
		}
	}

	@Override
	public Parcelable saveState() {
		return adapter == null ? null : adapter.saveState();
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		if (adapter != null) {
			adapter.restoreState(state, loader);
		}
	}
}
