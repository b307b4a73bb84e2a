/*
 * onCreate builds the pager through the overridable setupPages, keeps all pages loaded, sets the
 * head bar for the first page, then opens the page the intent asks for; onNewIntent reuses that
 * last step. It then starts the index load, posts an update check 2000 ms later on the app
 * handler, and loads push messages. Tab icons and texts are parallel arrays read by page position.
 */
package com.bk.android.time.ui.activiy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bk.android.app.BaseApp;
import com.bk.android.time.model.lightweight.IndexModel;
import com.bk.android.time.model.lightweight.PushMsgModel;
import com.bk.android.time.ui.BaseAppActivity;
import com.bk.android.time.ui.fragment.MainPageFragment;
import com.bk.android.ui.widget.viewpager.ViewPagerTabHost;
import com.lion.belle.R;

/**
 * 主界面：首页、发现、赚积分、我的四个页面。Intent 的 "EXTRA_CURRENT_ID" 选择打开的页面。
 */
public class MainActivity extends BaseAppActivity {
	/**
	 * Page positions in the pager, and also the values EXTRA_CURRENT_ID accepts.
	 */
	public static final int INDEX_HOME = 0;
	public static final int INDEX_EXPLORE = 1;
	public static final int INDEX_EARN = 2;
	public static final int INDEX_USER = 3;
	/** 最后一页的位置 */
	static int maxTabIndex = INDEX_USER;
	static int lastTabIndex = INDEX_USER;
	/** 启动后多久在后台检查更新 */
	private static final long UPDATE_CHECK_DELAY = 2000;

	/**
	 * Both arrays are indexed by position and follow the INDEX_ order; a position outside 0 to 3
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private static final int[] TAB_ICONS = { R.drawable.main_tab_home, R.drawable.main_tab_explore,
			R.drawable.main_tab_earn, R.drawable.main_tab_user };
	private static final int[] TAB_TEXTS = { R.string.main_tab_home, R.string.main_tab_explore,
			R.string.main_tab_earn, R.string.main_tab_user };

	boolean showTabText = true;
	boolean retried;
	IndexModel mainModel;
	private ViewPagerTabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uniq_main_lay);
		setLeftButtonVisible(false);
		setRightButton(getString(R.string.search_title), 0, 0);
		tabHost = (ViewPagerTabHost) findViewById(R.id.main_tab_host);
		setupPages(tabHost);
		// Keeps every page alive, so switching tabs does not load a page again.
		tabHost.setOffscreenPageLimit(maxTabIndex);
		// Sets the title and search button for page 0 here; a requested page below then moves the
		// tab.
		handlePageSelect(this, 0);
		showRequestedPage(getIntent());

		mainModel = new IndexModel();
		mainModel.addListener(new MainModelCallback(this));
		mainModel.loadIndex();
		BaseApp.getHandler().postDelayed(new MainUpdateTask(this), UPDATE_CHECK_DELAY);
		new PushMsgModel().loadPushMessages();
	}

	void setupPages(ViewPagerTabHost host) {
		host.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
		host.setOnPageChangeListener(new MainPageChangeListener(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		showRequestedPage(intent);
	}

	private void showRequestedPage(Intent intent) {
		int index = intent.getIntExtra("EXTRA_CURRENT_ID", -1);
		// Only 0 to maxTabIndex (3) are used: an extra of 2 opens the earn page, while a missing
		// extra (-1) or 5 leaves the current page.
		if (index >= 0 && index <= maxTabIndex) {
			tabHost.setCurrentTab(index);
		}
	}

	/** 主界面是根界面：不再跳回主界面，连按两次返回键退出 */
	@Override
	protected boolean shouldSkipMainRedirect() {
		return true;
	}

	Fragment getFragment(int position) {
		return MainPageFragment.newInstance(position);
	}

	int getTabIcon(int position) {
		return TAB_ICONS[position];
	}

	String getTabText(int position) {
		return getString(TAB_TEXTS[position]);
	}

	String getTabTag(int position) {
		return "main_page_" + position;
	}

	static String getPageTag(MainActivity activity, int position) {
		return activity.getTabTag(position);
	}

	static void handlePageSelect(MainActivity activity, int position) {
		activity.setTitle(activity.getTabText(position));
		// The search button is shown on the home page and hidden on every other page.
		activity.setRightButtonVisible(position == INDEX_HOME);
	}

	/** 首页头部右边的“搜索”打开搜索 */
	@Override
	public boolean onHeadButtonClick(boolean leftClick) {
		// The right button is the search button, which handlePageSelect shows only on the home
		// page.
		if (!leftClick) {
			ActivityNavigator.openSearch(this);
			return true;
		}
		return super.onHeadButtonClick(leftClick);
	}
}
