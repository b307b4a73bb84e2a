/*
 * Builds the cells of March 2024 with MonthGridBuilder and copies each into a CalendarItem of
 * MonthModel.bDays in week order. A CalendarGridView bound to that model is inflated through
 * BindingDialog and laid out. The test then checks the grid height and taps one cell with touch
 * events, then reads the index the bound click command received. Last it draws the grid into
 * CellCanvas, which pairs each label with the circle drawn at the same translation, so the today
 * mark can be told from the selection mark.
 */
package com.bk.android.time.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.bk.android.binding.app.BindingDialog;
import com.bk.android.time.ui.widget.binding.property.SingleIntBinding;
import com.bk.android.time.ui.widget.calendar.MonthCellDescriptor;
import com.bk.android.time.ui.widget.calendar.MonthDescriptor;
import com.bk.android.time.ui.widget.calendar.MonthGridBuilder;
import com.lion.belle.R;

import gueei.binding.collections.ArrayListObservable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalendarGridTest {

	/**
	 * Binding model for the grid: bDays holds one item per grid cell, row by row, and bOnDayClick
	 * gets a cell index into that list.
	 */
	public static class MonthModel {
		int tapped = -1;
		public final ArrayListObservable<CalendarItem<?>> bDays = new ArrayListObservable<CalendarItem<?>>(null);
		public final SingleIntBinding bOnDayClick = new SingleIntBinding() {
			@Override
			public void applyInt(CalendarGridView view, int value) {
				tapped = value;
				// Selecting the item is what makes the later draw give the tapped day a filled
				// circle.
				bDays.get(value).setSelected(true);
			}
		};
	}

	/** Notes the cell (its translation) each label and each circle is drawn in. */
	static class CellCanvas extends Canvas {
		/**
		 * Keyed by label text, so a label drawn twice keeps only its last cell; numbers such as 25
		 * appear for both February and March, while 15 and 22 appear once in this grid.
		 */
		final HashMap<String, String> cellOfLabel = new HashMap<String, String>();
		final HashMap<String, Paint.Style> markOfCell = new HashMap<String, Paint.Style>();
		private String cell;

		@Override
		public void translate(float dx, float dy) {
			// Super is not called, so nothing moves; the offsets only name the cell whose drawing
			// follows.
			cell = dx + "," + dy;
		}

		@Override
		public void drawCircle(float cx, float cy, float radius, Paint paint) {
			markOfCell.put(cell, paint.getStyle());
		}

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			cellOfLabel.put(text, cell);
		}
	}

	@Test
	public void monthShowsTodayAndTheTappedDaySelected() {
		Calendar today = new GregorianCalendar(2024, Calendar.MARCH, 15);
		// Locale.US starts weeks on Sunday, which puts 25 February at the top left.
		MonthGridBuilder builder = new MonthGridBuilder(Locale.US, today, new ArrayList<Calendar>(),
				new GregorianCalendar(2024, Calendar.MARCH, 1), new GregorianCalendar(2024, Calendar.APRIL, 1),
				new ArrayList<Calendar>());
		MonthModel model = new MonthModel();
		// Cells come week by week, so flattening them gives index = week * 7 + weekday column.
		for (List<MonthCellDescriptor> week : builder.getMonthCells(new MonthDescriptor(Calendar.MARCH, 2024, today.getTime()))) {
			for (MonthCellDescriptor cell : week) {
				CalendarItem<MonthCellDescriptor> day = new CalendarItem<MonthCellDescriptor>() {
				};
				day.setLabel(String.valueOf(cell.getValue()));
				day.setEnabled(cell.isCurrentMonth());
				day.setMarked(cell.isToday());
				model.bDays.add(day);
			}
		}
		CalendarGridView grid = (CalendarGridView) new BindingDialog(RuntimeEnvironment.getApplication(), 0)
				.bindContentView(R.layout.test_calendar_lay, null, model);
		Robolectric.setupActivity(Activity.class).setContentView(grid);
		shadowOf(Looper.getMainLooper()).idle();
		// 1 March 2024 is a Friday: 25 February to 6 April, six weeks
		int size = grid.getWidth() / 7;
		// Cells are square: with a width of 700, size is 100 and six weeks give a height of 600.
		assertEquals(6 * size, grid.getHeight());

		// 22 March: fourth week, sixth day
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// Centre of column 5 (Friday) in row 3, both counted from 0.
			grid.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5 * size + size / 2, 3 * size + size / 2, 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
		// Row 3 starts on Sunday 17 March, so Friday is the 22nd, at index 3 * 7 + 5 = 26.
		assertEquals(5 + 21, model.tapped);

		CellCanvas canvas = new CellCanvas();
		grid.draw(canvas);
		// One circle for today and one for the selected day; no other cell is marked.
		assertEquals(2, canvas.markOfCell.size());
		assertEquals(Paint.Style.STROKE, canvas.markOfCell.get(canvas.cellOfLabel.get("15")));
		assertEquals(Paint.Style.FILL, canvas.markOfCell.get(canvas.cellOfLabel.get("22")));
	}
}
