/*
 * Robolectric tests that inflate layouts bound to model objects and check that a view pager, a
 * pager tab host and a pull-to-refresh list follow the model in both directions. A layout is bound
 * to its model by bind(). show() places the view in a running activity and lays it out, while
 * layout() only measures and places it. touch() sends one made-up touch event to a view. Each test
 * builds its own model and views, so the tests share no state.
 */
package com.bk.android.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bk.android.binding.app.BindingDialog;
import com.bk.android.binding.command.ItemSelectCommand;
import com.bk.android.binding.app.BindingDialogTest.Item;
import com.bk.android.time.ui.widget.binding.property.RefreshCommand;
import com.bk.android.ui.widget.binding.BHorizontalChildViewPager;
import com.bk.android.ui.widget.pulltorefresh.PullToRefreshBase;
import com.bk.android.ui.widget.viewpager.ViewPagerAdapter;
import com.bk.android.ui.widget.viewpager.ViewPagerTabHost;
import com.lion.belle.R;

import gueei.binding.collections.ArrayListObservable;
import gueei.binding.observables.BooleanObservable;
import gueei.binding.observables.IntegerObservable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

	public static class PagerModel {
		/**
		 * The last position the select command received; -1 means it has not fired yet.
		 */
		int shownPosition = -1;
		public final ArrayListObservable<Item> bItems = new ArrayListObservable<Item>(Item.class);
		public final IntegerObservable bSelectedItem = new IntegerObservable();
		public final ItemSelectCommand bOnItemSelectedCommand = new ItemSelectCommand() {
			@Override
			public void onItemSelected(ViewPager parent, int position) {
				shownPosition = position;
			}
		};
	}

	public static class RefreshModel {
		int refreshes;
		public final ArrayListObservable<Item> bItems = new ArrayListObservable<Item>(Item.class);
		/**
		 * Starts true, meaning no refresh is pending; onRefresh sets it false and the test sets it
		 * back to true to end the refresh.
		 */
		public final BooleanObservable bRefreshComplete = new BooleanObservable(true);
		public final RefreshCommand bOnRefresh = new RefreshCommand() {
			@Override
			public void onRefresh(PullToRefreshBase<?> refreshView) {
				refreshes++;
				bRefreshComplete.set(false);
			}
		};
	}

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void pagerTakesBoundItemsAndSelectedItem() {
		PagerModel model = new PagerModel();
		model.bItems.add(new Item("第一"));
		model.bItems.add(new Item("第二"));
		BHorizontalChildViewPager pager = (BHorizontalChildViewPager) bind(R.layout.test_pager_lay, model);
		show(pager);
		assertEquals(2, pager.getCount());
		// The first page is a TextView showing the first item's name.
		assertEquals("第一", ((TextView) pager.getChildAt(0)).getText().toString());

		// Setting the bound selection should move the pager and also fire bOnItemSelectedCommand
		// with the same position.
		model.bSelectedItem.set(1);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(1, model.shownPosition);
		// The reverse direction: moving the pager writes its position back into bSelectedItem.
		pager.setCurrentItem(0);
		// Unboxed so the call picks assertEquals(long, long); an int and an Integer together match
		// both that and assertEquals(Object, Object), which does not compile.
		assertEquals(0, (int) model.bSelectedItem.get());
	}

	@Test
	public void tabHostSwitchesPages() {
		ViewPagerTabHost host = (ViewPagerTabHost) LayoutInflater.from(context).inflate(R.layout.test_tabs_lay, null);
		host.setAdapter(new ViewPagerAdapter() {
			@Override
			public View createView(ViewGroup container, int position) {
				return new TextView(container.getContext());
			}

			@Override
			public int getCount() {
				// Three pages, so the tab host is expected to build three tabs inside
				// android.R.id.tabs.
				return 3;
			}
		});
		show(host);
		ViewGroup tabs = (ViewGroup) host.findViewById(android.R.id.tabs);
		assertEquals(3, tabs.getChildCount());

		tabs.getChildAt(2).performClick();
		assertEquals(2, host.getViewPager().getCurrentItem());
		// Without smooth scrolling the page change happens at once, so the tab host can be checked
		// right after.
		host.getViewPager().setCurrentItem(1, false);
		assertEquals(1, host.getCurrentTab());
		assertTrue(tabs.getChildAt(1).isSelected());
	}

	@Test
	public void pullToRefreshRunsRefreshCommand() {
		RefreshModel model = new RefreshModel();
		model.bItems.add(new Item("第一"));
		PullToRefreshBase<?> list = (PullToRefreshBase<?>) bind(R.layout.test_refresh_lay, model);
		// Laid out at 480x800 so the ListView creates a row for its one bound item.
		layout(list);
		assertEquals(1, ((ListView) list.getRefreshableView()).getChildCount());
		// A drag straight down from y=10 to y=700, a pull of 690 pixels, with one short move at
		// y=60 in between; the release is expected to start exactly one refresh.
		touch(list, MotionEvent.ACTION_DOWN, 10);
		touch(list, MotionEvent.ACTION_MOVE, 60);
		touch(list, MotionEvent.ACTION_MOVE, 700);
		touch(list, MotionEvent.ACTION_UP, 700);
		assertEquals(1, model.refreshes);
		assertTrue(list.isRefreshing());

		// Completing through the observable should end the refreshing state with no touch at all.
		model.bRefreshComplete.set(true);
		assertFalse(list.isRefreshing());
	}

	private View bind(int layoutId, Object model) {
		// The BindingDialog is used only to inflate the layout and bind it to the model; the root
		// view of the layout is returned.
		return new BindingDialog(context, 0).bindContentView(layoutId, null, model);
	}

	/** A pager makes its pages only once it is in a window. */
	private static void show(View view) {
		Robolectric.setupActivity(Activity.class).setContentView(view);
		layout(view);
	}

	private static void layout(View view) {
		// Both sizes are EXACTLY, so the view takes 480x800 whatever its content asks for.
		view.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 800);
	}

	private static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		// The down time and the event time are both now, x is fixed at 100 and the meta state is
		// 0; the event is recycled after dispatch to return it to the pool.
		MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
