/*
 * Robolectric tests that inflate a test layout through BindingDialog.bindContentView against a
 * view model of observables and commands. They then check that text, visibility, clicks and list
 * rows follow the model. Each test gets a fresh model with a title and two items, bound in setup.
 */
package com.bk.android.binding.app;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bk.android.binding.command.ClickCommand;
import com.bk.android.binding.command.ItemClickCommand;
import com.lion.belle.R;

import gueei.binding.collections.ArrayListObservable;
import gueei.binding.observables.BooleanObservable;
import gueei.binding.observables.StringObservable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A layout bound to a view model through BindingDialog.bindContentView. */
@RunWith(RobolectricTestRunner.class)
public class BindingDialogTest {

	/**
	 * Row model for the list; its bName is the text each row's TextView shows.
	 */
	public static class Item {
		public final StringObservable bName = new StringObservable();

		public Item(String name) {
			bName.set(name);
		}
	}

	public static class ViewModel {
		/**
		 * Written by the two commands so the tests can read what was clicked; -1 means no row has
		 * been clicked yet.
		 */
		int saves;
		int clickedPosition = -1;
		public final StringObservable bTitle = new StringObservable();
		/**
		 * Starts false, so the title is visible until the first test sets it.
		 */
		public final BooleanObservable bIsEmpty = new BooleanObservable(false);
		public final ArrayListObservable<Item> bItems = new ArrayListObservable<Item>(Item.class);
		public final ClickCommand bSaveClickCommand = new ClickCommand() {
			@Override
			public void onClick(View view) {
				saves++;
			}
		};
		public final ItemClickCommand bOnItemClickCommand = new ItemClickCommand() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				clickedPosition = position;
			}
		};
	}

	private ViewModel model;
	private View root;

	@Before
	public void bind() {
		model = new ViewModel();
		model.bTitle.set("热门图集");
		model.bItems.add(new Item("第一"));
		// Two items, so the list has a second row to read and click.
		model.bItems.add(new Item("第二"));
		// Screens are AppCompat activities, whose inflater makes the AppCompat widgets.
		root = new BindingDialog(Robolectric.setupActivity(AppCompatActivity.class), 0)
				.bindContentView(R.layout.test_binding_lay, null, model);
	}

	@Test
	public void boundViewShowsValueAndFollowsChanges() {
		TextView title = (TextView) root.findViewById(R.id.test_title_tv);
		assertEquals("热门图集", title.getText().toString());
		// Setting the observable updates the bound text at once, without a layout pass.
		model.bTitle.set("最新图集");
		assertEquals("最新图集", title.getText().toString());
		// Once bIsEmpty is true, the title becomes GONE, not just INVISIBLE.
		model.bIsEmpty.set(true);
		assertEquals(View.GONE, title.getVisibility());
	}

	@Test
	public void clickRunsCommand() {
		root.findViewById(R.id.test_save_btn).performClick();
		assertEquals(1, model.saves);
	}

	@Test
	public void itemSourceFillsListAndFollowsAddAndClear() {
		ListView list = (ListView) root.findViewById(R.id.test_list_lv);
		// ListView creates its row views only during measure and layout, so the list is laid out
		// before its children are counted.
		layout(list);
		assertEquals(2, list.getChildCount());
		assertEquals("第二", ((TextView) list.getChildAt(1)).getText().toString());
		// Clicking row 1 should reach the bound item-click command with position 1.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals(1, model.clickedPosition);

		// A row added to the observable list appears as a third child after the next layout.
		model.bItems.add(new Item("第三"));
		layout(list);
		assertEquals("第三", ((TextView) list.getChildAt(2)).getText().toString());
		// Clearing the observable list leaves no rows after layout.
		model.bItems.clear();
		layout(list);
		assertEquals(0, list.getChildCount());
	}

	/**
	 * A fixed 480x800 size with exact specs gives the list room to create every row of this short
	 * list.
	 */
	private static void layout(View view) {
		view.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 800);
	}
}
