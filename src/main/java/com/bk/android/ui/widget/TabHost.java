package com.bk.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bk.android.ui.widget.viewpager.SlideTabWidget;

import java.util.ArrayList;

/**
 * Tab容器: 布局中含Tab条(android.R.id.tabs)与内容区(android.R.id.tabcontent). Each tab has a
 * tag, an indicator on the strip and, when made with a factory, a content view built on first
 * show. Subclasses hook in through setupViewPager and onTabSelected.
 */
public class TabHost extends FrameLayout {

	/** The tab strip. */
	View tabWidget;

	private FrameLayout tabContentView;
	private final ArrayList<String> tabTags = new ArrayList<String>();
	private final ArrayList<TabContent> tabContents = new ArrayList<TabContent>();
	private int currentTab = -1;
	private OnTabChangedListener tabChangedListener;

	public TabHost(Context context) {
		super(context);
		setupViewPager();
	}

	public TabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupViewPager();
	}

	/** 构造时调用, 子类在此创建翻页视图 */
	protected void setupViewPager() {
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initTabWidgets();
	}

	/** 找到Tab条与内容区 */
	public void initTabWidgets() {
		tabWidget = findViewById(android.R.id.tabs);
		tabContentView = (FrameLayout) findViewById(android.R.id.tabcontent);
		if (tabWidget instanceof SlideTabWidget) {
			((SlideTabWidget) tabWidget).setOnTabSelectedListener(new TabSelectListener(this));
		}
	}

	/**
	 * @param indicator the view on the tab strip; null shows the tag as text
	 * @param factory builds the content on first show; null for a tab without content view
	 */
	public void addTab(String tag, View indicator, TabViewFactory factory) {
		tabTags.add(tag);
		tabContents.add(factory == null ? null : new LazyTabContent(this, tag, factory));
		if (tabWidget instanceof SlideTabWidget) {
			if (indicator == null) {
				TextView title = new TextView(getContext());
				title.setText(tag);
				indicator = title;
			}
			((SlideTabWidget) tabWidget).addTab(indicator);
		}
		if (currentTab == -1) {
			setCurrentTab(0);
		}
	}

	public void clearAllTabs() {
		tabTags.clear();
		tabContents.clear();
		if (tabContentView != null) {
			tabContentView.removeAllViews();
		}
		if (tabWidget instanceof SlideTabWidget) {
			((SlideTabWidget) tabWidget).removeAllViews();
		}
		currentTab = -1;
	}

	public int getCurrentTab() {
		return currentTab;
	}

	public void setCurrentTab(int index) {
		if (index < 0 || index >= tabTags.size() || index == currentTab) {
			return;
		}
		if (currentTab != -1 && tabContents.get(currentTab) != null) {
			tabContents.get(currentTab).hideView();
		}
		currentTab = index;
		if (tabWidget instanceof SlideTabWidget) {
			((SlideTabWidget) tabWidget).setCurrentTab(index);
		}
		TabContent content = tabContents.get(index);
		if (content != null && tabContentView != null) {
			View view = content.getView();
			if (view.getParent() == null) {
				view.setOnKeyListener(new KeyForwardListener(this));
				tabContentView.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
			}
		}
		onTabSelected(tabTags.get(index));
	}

	/** 当前Tab改变后调用 */
	protected void onTabSelected(String tabId) {
		if (tabChangedListener != null) {
			tabChangedListener.onTabChanged(tabId);
		}
	}

	public FrameLayout getTabContentView() {
		return tabContentView;
	}

	public void setOnTabChangedListener(OnTabChangedListener listener) {
		tabChangedListener = listener;
	}
}
