/*
 * Bindable linear layout that splits its parent's width evenly among its children and makes each
 * child a square of that size just before measuring.
 */
package com.bk.android.time.ui.widget.binding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import gueei.binding.widgets.BindableLinearLayout;

public class BFullBindableLinearLayout extends BindableLinearLayout{

	public BFullBindableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BFullBindableLinearLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (getChildCount() > 0 && getParent() != null) {
			// Example: a parent measured at 720, padding 10 and 10, and four children give 700 / 4
			// = 175, so each child becomes 175 by 175. Integer division drops any remainder, and
			// the new params replace whatever margins or weights the child had.
			int parentWidth = ((View) getParent()).getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
			int viewWidth = parentWidth/getChildCount();
			for (int i = 0; i < getChildCount(); i++) {
				getChildAt(i).setLayoutParams(new LayoutParams(viewWidth, viewWidth));
			}
		}
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
}
