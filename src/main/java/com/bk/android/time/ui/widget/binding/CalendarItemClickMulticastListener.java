/*
 * Once obtained for a grid through Binder.getMulticastListenerForView, installs itself as the
 * grid's calendar click listener. It then relays each click to every listener registered in it, so
 * several bindings can share one grid.
 */
package com.bk.android.time.ui.widget.binding;

import android.view.View;

import com.bk.android.time.ui.widget.CalendarGridView;
import com.bk.android.time.ui.widget.CalendarItemClickListener;

import gueei.binding.listeners.ViewMulticastListener;

public class CalendarItemClickMulticastListener extends ViewMulticastListener<CalendarItemClickListener> implements CalendarItemClickListener {

	@Override
	public void onCalendarItemClick(CalendarGridView gridView, int position) {
		// Fans one click out to every registered listener with the same grid and position.
		for (CalendarItemClickListener listener : listeners) {
			listener.onCalendarItemClick(gridView, position);
		}		
	}

	@Override
	public void registerToView(View view) {
		// Views other than CalendarGridView get no listener, so their registered commands never
		// fire.
		if (view instanceof CalendarGridView) {
			((CalendarGridView)view).setOnCalendarItemClickListener(this);
		}	
	}

}
