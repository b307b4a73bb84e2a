/*
 * Bindable calendar grid whose createViewAttribute maps itemSource, horizontalSpacing,
 * verticalSpacing, selectedPosition and onItemClicked to attribute objects bound to this view, and
 * returns null for any other name.
 */
package com.bk.android.time.ui.widget.binding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bk.android.time.ui.widget.CalendarGridView;

import gueei.binding.IBindableView;
import gueei.binding.ViewAttribute;

public class BCalendarGridView extends CalendarGridView implements
        IBindableView<BCalendarGridView> {

	public BCalendarGridView(Context context, AttributeSet attrs) {
    	super(context, attrs);
    }
    
    @Override
	public ViewAttribute<? extends View, ?> createViewAttribute(String attributeId) {
        if (attributeId.equals("itemSource"))
        	return new GridDataAttribute(this, attributeId);
        else if(attributeId.equals("horizontalSpacing")) {
        	return new GridHorizontalSpacingAttribute(this, attributeId);
        } else if(attributeId.equals("verticalSpacing")) {
        	return new GridVerticalSpacingAttribute(this, attributeId);
        } else if(attributeId.equals("selectedPosition")) {
        	return new GridSelectionAttribute(this, attributeId);
        } else if(attributeId.equals("onItemClicked")) {
        	// Only this attribute is given the grid as an extra argument besides the view itself.
        	return new CalendarItemClickCommandAttribute(this, this, attributeId);
        }
        return null;
    }
}
