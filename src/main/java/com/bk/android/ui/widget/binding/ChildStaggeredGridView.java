/*
 * Staggered grid that takes part in data binding through four attributes. The header and footer
 * template attributes inflate layouts and add them to the grid. The header and footer source
 * attributes bind a data object into the views those templates inflated. Each source is paired
 * with its template through the template attribute's name.
 */
package com.bk.android.ui.widget.binding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.etsy.android.grid.StaggeredGridView;

import gueei.binding.IBindableView;
import gueei.binding.ViewAttribute;

public class ChildStaggeredGridView extends StaggeredGridView implements IBindableView<ChildStaggeredGridView>{

	public ChildStaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	@Override
	public ViewAttribute<? extends View, ?> createViewAttribute(
			String attributeId) {
		if (attributeId.equals("headerTemplate")) {
			return new HeaderTemplateAttribute(this, this, attributeId);
		} else if (attributeId.equals("footerTemplate")) {
			return new FooterTemplateAttribute(this, this, attributeId);
		} else if (attributeId.equals("headerSource")) {
			// The last argument names the template attribute whose inflated views this source
			// binds data into.
			return new GridSourceAttribute(this, this, attributeId, "headerTemplate");
		} else if (attributeId.equals("footerSource")) {
			return new GridSourceAttribute(this, this, attributeId, "footerTemplate");
		}
		return null;
	}

	// 以下方法未实现, 调用即抛出异常
	protected int findMotionRow(int y) {
		throw new AbstractMethodError();
	}

	protected void setSelectionInt(int position) {
		throw new AbstractMethodError();
	}

}
