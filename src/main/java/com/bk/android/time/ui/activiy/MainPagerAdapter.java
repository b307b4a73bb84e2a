/*
 * Pager adapter for the main screen's tabs that asks the activity for each page's fragment, tab
 * icon, text and tag. The tab count comes from the activity's static maxTabIndex plus one, so
 * every getter must accept indices 0 through maxTabIndex. For example, a maxTabIndex of 3 gives
 * four tabs.
 */
package com.bk.android.time.ui.activiy;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bk.android.ui.widget.viewpager.FragmentViewPagerAdapter;
import com.lion.belle.R;

class MainPagerAdapter extends FragmentViewPagerAdapter {
    final MainActivity activity;

    public MainPagerAdapter(MainActivity mainActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
    	this.activity = mainActivity;
    }

    @Override
    public Fragment createFragment(int position) {
        return this.activity.getFragment(position);
    }

    @Override
    public View createTabView(final int position) {
        // Inflated with a null parent, so the layout params of the indicator layout's root are not
        // applied here.
        View view = this.activity.getLayoutInflater().inflate(R.layout.uniq_main_indicator,null);
        ((ImageView)view.findViewById(R.id.main_indicator_iv)).setImageResource(this.activity.getTabIcon(position));
        TextView tv = (TextView)view.findViewById(R.id.main_indicator_tv);
        tv.setText(this.activity.getTabText(position));
        
        // The tab text is always set but shown only while the activity's showTabText flag is on;
        // GONE takes it out of the layout.
        if (activity.showTabText) {
        	tv.setVisibility(View.VISIBLE);
        } else {
        	tv.setVisibility(View.GONE);
        }
        
        return view;
    }

    @Override
    public int getCount() {
        return MainActivity.maxTabIndex+1;
    }

    @Override
    public String getTitle(int index) {
        // Title and tag both return the same tab tag.
        return this.activity.getTabTag(index);
    }

    @Override
    public String getTag(int index) {
        return this.activity.getTabTag(index);
    }
}
