/*
 * Page callbacks the pager helpers use: enabled on creation, shown and hidden as the primary page
 * changes, released on destroy.
 */
package com.bk.android.ui.widget.viewpager;

public interface LazyPage {
	
	public void onShow();
	
	public void onHide();
	
	public void release();
	
	public boolean isSuspended();
	
	public void setLifeCycleEnabled(boolean enable);
}
