/*
 * Turns item clicks on a CalendarGridView into calls of a bound command. The inherited
 * registerToListener hook casts the view and registers this attribute with the grid's
 * CalendarItemClickMulticastListener, obtained through Binder. Each click that listener relays
 * reaches onCalendarItemClick, which invokes the command.
 */
package com.bk.android.time.ui.widget.binding;

import android.view.View;

import com.bk.android.time.ui.widget.CalendarGridView;
import com.bk.android.time.ui.widget.CalendarItemClickListener;

import gueei.binding.Binder;
import gueei.binding.viewAttributes.ViewEventAttribute;

public class CalendarItemClickCommandAttribute extends ViewEventAttribute implements CalendarItemClickListener {
	/**
	 * The BCalendarGridView this attribute was created for; the view handed to super is the
	 * separate gridView.
	 */
	final BCalendarGridView owner;
	public CalendarItemClickCommandAttribute(BCalendarGridView owner, CalendarGridView gridView, String attributeName) {
		super(gridView, attributeName);
		this.owner = owner;
	}

	/**
	 * Registers with the multicast listener rather than setting itself on the grid, so other
	 * bindings on the same grid keep receiving clicks.
	 */
	protected void registerToCalendarGrid(CalendarGridView gridView) {
		CalendarItemClickMulticastListener listener = 
				Binder.getMulticastListenerForView(gridView, CalendarItemClickMulticastListener.class);
		listener.register(this);
	}

	@Override
	public void onCalendarItemClick(CalendarGridView gridView, int position) {
		// The command receives the grid, then the clicked position.
		invokeCommand(gridView,position);
	}

	@Override
	protected void registerToListener(View view) {
		// The cast requires the bound view to be a CalendarGridView; any other type throws
		// ClassCastException.
		registerToCalendarGrid((CalendarGridView)view);		
	}

}
