/*
 * Supplies Main2Activity's pager with its page fragments, tab indicator views, titles and tags,
 * each taken by position from static helpers on Main2Activity. The page change listener looks
 * fragments up by the same getPageTag value that is returned here as title and tag.
 */
package com.bk.android.time.ui.activiy;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bk.android.ui.widget.viewpager.FragmentViewPagerAdapter;
import com.lion.belle.R;

class Main2PagerAdapter extends FragmentViewPagerAdapter {
    final Main2Activity activity;

    public Main2PagerAdapter(Main2Activity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment createFragment(int position) {
        return Main2Activity.createPageFragment(this.activity, position);
    }

    @Override
    public View createTabView(int position) {
        // Each tab inflates its own indicator layout without a parent, then sets its icon and text
        // for the position.
        View indicatorView = this.activity.getLayoutInflater().inflate(R.layout.uniq_main_indicator, null);
        ((ImageView) indicatorView.findViewById(R.id.main_indicator_iv)).setImageResource(Main2Activity.getIndicatorIcon(this.activity, position));
        ((TextView) indicatorView.findViewById(R.id.main_indicator_tv)).setText(Main2Activity.getIndicatorText(this.activity, position));
        return indicatorView;
    }

    @Override
    public int getCount() {
        // The page count comes from MainActivity.lastTabIndex; e.g. a value of 3 gives four pages
        // at positions 0 to 3.
        return MainActivity.lastTabIndex + 1;
    }

    @Override
    public String getTitle(int position) {
        // Title and tag both return the page tag for the position.
        return Main2Activity.getPageTag(this.activity, position);
    }

    @Override
    public String getTag(int position) {
        return Main2Activity.getPageTag(this.activity, position);
    }
}
