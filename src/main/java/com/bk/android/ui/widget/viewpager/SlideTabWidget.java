package com.bk.android.ui.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bk.android.ui.widget.OnTabSelectedListener;

/**
 * Tab条: one indicator per tab in a row; a tap selects the tab, and while the pager scrolls the
 * selection follows the page that has most of the screen.
 */
public class SlideTabWidget extends LinearLayout {

	private OnTabSelectedListener listener;

	public SlideTabWidget(Context context) {
		super(context);
	}

	public SlideTabWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnTabSelectedListener(OnTabSelectedListener listener) {
		this.listener = listener;
	}

	public void addTab(View indicator) {
		final int index = getChildCount();
		addView(indicator, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		indicator.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.selectTab(index, false);
				}
			}
		});
	}

	public void setCurrentTab(int index) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == index);
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		setCurrentTab(positionOffset > 0.5f ? position + 1 : position);
	}
}
