/*
 * Drives the app from its start: the splash screen hands over to MainActivity, whose home page
 * shows the server's hot and new collections, an ad carousel that moves on a timer, and bottom
 * tabs for explore, earn and the user centre. startApp opens the splash and advances the main
 * looper so it moves on; nextScreen drops the update screen the background update check starts, so
 * checks see the screen a tap opened. pull and touch send a synthetic finger drag for pull to
 * refresh. Timed behaviour is checked by advancing the main looper's clock instead of waiting in
 * real time.
 */
package com.bk.android.time.ui.activiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.TextView;

import com.bk.android.time.ScreenTest;
import com.bk.android.time.entity.Category;
import com.bk.android.time.entity.ImageCollection;
import com.bk.android.time.integral.appinstall.AppInfo;
import com.bk.android.time.update.UpdateActivity;
import com.bk.android.ui.widget.pulltorefresh.PullToRefreshBase;
import com.bk.android.ui.widget.viewpager.ViewPagerTabHost;
import com.lion.belle.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The start: splash, main screen, its home page and its tabs. */
public class StartTest extends ScreenTest {

	private MainActivity startApp() throws Exception {
		open(WelcomeActiviy.class, new Intent(Intent.ACTION_MAIN));
		// One second of looper time is enough for the splash to hand over to MainActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		return openNext(MainActivity.class);
	}

	@Test
	public void splashOpensTheMainScreenWithTheServersCollections() throws Exception {
		MainActivity main = startApp();
		ArrayList<String> shown = waitForText(main, "城市夜色");
		// Hot (by views) and new (by date), from the server's index.
		assertTrue(shown.toString(), shown.indexOf("热门图集") < shown.indexOf("城市夜色"));
		assertTrue(shown.toString(), shown.lastIndexOf("夏日街角") > shown.indexOf("最新图集"));
		// The user centre looks logged out.
		((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(MainActivity.INDEX_USER).performClick();
		// Clicking the user tab, found by its index among the tabs, shows the logged-out prompt.
		assertTrue(texts(main).contains("点击登录"));
		// The background update check finds the server's newer version.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		// Two more seconds of looper time let the background check start UpdateActivity.
		assertEquals(UpdateActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	/** Opens the next started screen's intent, skipping the update screen the background check opens. */
	private static Intent nextScreen() throws InterruptedException {
		// An intent with no component, such as an implicit view intent, compares as null and is
		// kept.
		Intent next = nextStarted();
		return UpdateActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())
				? nextStarted() : next;
	}

	@Test
	public void homePageOpensItsAdsCollectionsAndLists() throws Exception {
		MainActivity main = startApp();
		waitForText(main, "城市夜色");
		Gallery ads = (Gallery) main.findViewById(R.id.home_subject_gallery);
		assertEquals(0, ads.getSelectedItemPosition());
		// The carousel moves on by itself every 8 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000));
		// Eight seconds of looper time move the selection from 0 to 1.
		assertEquals(1, ads.getSelectedItemPosition());
		assertTrue(texts(main).contains("城市夜色 上新"));

		// Ad 0 is a web link opened with a view intent, ad 1 is image collection 3, ad 2 is an
		// app.
		ads.performItemClick(null, 0, 0);
		Intent link = nextScreen();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(server.getBaseUrl() + "view/faq", link.getDataString());
		ads.performItemClick(null, 1, 1);
		Intent atlas = nextScreen();
		assertEquals(3, ((ImageCollection) atlas.getSerializableExtra("extra_name_image_collection")).getId());
		ads.performItemClick(null, 2, 2);
		Intent app = nextScreen();
		assertEquals("1", ((AppInfo) app.getSerializableExtra("extra_name_app_info")).getName());
		// Logged out, the app's screen (its details are login-only) opens the login screen.
		open(AppDetailActivity.class, app);
		// Logged out, opening the app's screen starts LoginActivity.
		assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
		logIn();
		AppDetailActivity detail = open(AppDetailActivity.class, app);
		TextView title = (TextView) detail.findViewById(R.id.base_head_title_tv);
		// The title loads from the server, so the test waits for it.
		waitFor(() -> "趣味相机".equals(title.getText().toString()));
		assertEquals("趣味相机", title.getText().toString());

		main.findViewById(R.id.home_hot_more_tv).performClick();
		// Each more link opens a list screen with its keyword: hot, then new.
		assertEquals("hot", nextScreen().getStringExtra("extra_name_keyword"));
		main.findViewById(R.id.home_new_more_tv).performClick();
		assertEquals("new", nextScreen().getStringExtra("extra_name_keyword"));
		AdapterView<?> hot = (AdapterView<?>) main.findViewById(R.id.home_hot_grid);
		hot.performItemClick(hot.getChildAt(0), 0, 0);
		ImageCollection first = (ImageCollection) nextScreen().getSerializableExtra("extra_name_image_collection");
		assertEquals("海边的风", first.getTitle());

		// A failed pull to refresh keeps the page and says so.
		server.stop();
		pull(main.findViewById(R.id.home_new_list));
		waitFor(() -> "加载失败，请稍后再试".equals(latestToast()));
		assertEquals("加载失败，请稍后再试", latestToast());
		assertTrue(texts(main).contains("城市夜色"));
		assertFalse(texts(main).contains("服务器繁忙，请稍后再试"));
	}

	@Test
	public void carouselRestsWhileTheMainScreenIsAwayAndMovesOnWhenBack() throws Exception {
		// A controller lets the test drive pause, stop, start and resume by hand.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
		MainActivity main = controller.get();
		Gallery ads = (Gallery) main.findViewById(R.id.home_subject_gallery);
		// More than one ad is needed for the carousel to have somewhere to move.
		waitFor(() -> ads.getCount() > 1 && texts(main).contains("城市夜色"));
		controller.pause().stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000));
		// While stopped, 8 s pass and the selection stays at 0.
		assertEquals(0, ads.getSelectedItemPosition());
		controller.start().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000));
		// After resume, 8 s move it to 1, so the timer runs only while the screen is shown.
		assertEquals(1, ads.getSelectedItemPosition());
		controller.pause().stop().destroy();
	}

	/** A finger pulling the list down from its top. */
	private static void pull(View list) {
		// Down at y 10, moves to 60 and then 700, release at 700; x stays 100 throughout.
		touch(list, MotionEvent.ACTION_DOWN, 10);
		touch(list, MotionEvent.ACTION_MOVE, 60);
		touch(list, MotionEvent.ACTION_MOVE, 700);
		touch(list, MotionEvent.ACTION_UP, 700);
	}

	private static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now; meta state 0.
		MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
		view.dispatchTouchEvent(event);
		// recycle returns the event to the pool once dispatched.
		event.recycle();
	}

	@Test
	public void tabsOpenExploreAndEarn() throws Exception {
		// The earn page lists apps for a logged-in user.
		logIn();
		// The earn page lists apps only for a logged-in user.
		MainActivity main = startApp();
		ViewGroup tabs = (ViewGroup) main.findViewById(android.R.id.tabs);
		// The tabs are at the bottom, below the pages.
		assertTrue(tabs.getTop() > ((ViewPagerTabHost) main.findViewById(R.id.main_tab_host)).getViewPager().getTop());
		// Each tab is clicked through its index under android.R.id.tabs.
		tabs.getChildAt(MainActivity.INDEX_EXPLORE).performClick();
		assertEquals("发现", ((android.widget.TextView) main.findViewById(R.id.base_head_title_tv)).getText().toString());
		waitForText(main, "古风");
		// The text's parent is the item view and its parent the AdapterView, so two getParent
		// calls reach the list.
		AdapterView<?> categories = (AdapterView<?>) findText(main.getWindow().getDecorView(), "古风").getParent().getParent();
		categories.performItemClick(null, 3, 3);
		// Position 3 opens category id 4.
		assertEquals(4, ((Category) nextScreen().getSerializableExtra("extra_name_category")).getId());

		tabs.getChildAt(MainActivity.INDEX_EARN).performClick();
		ArrayList<String> shown = waitForText(main, "趣味相机");
		assertTrue(shown.contains("+20积分"));
		// Its download state: not downloaded yet.
		assertEquals("下载", shown.get(shown.indexOf("+20积分") + 1));
		// The text right after the points label is the download button's text.
		AdapterView<?> apps = (AdapterView<?>) findText(main.getWindow().getDecorView(), "趣味相机").getParent().getParent();
		// Position 1 opens the second app.
		apps.performItemClick(null, 1, 1);
		assertEquals("每日壁纸", ((AppInfo) nextScreen().getSerializableExtra("extra_name_app_info")).getName());
	}
}
