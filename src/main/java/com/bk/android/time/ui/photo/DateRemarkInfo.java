/*
 * Holds a date remark's text and a flag for whether it is shown.
 */
package com.bk.android.time.ui.photo;

/**
 * 日期备注信息
 */
public class DateRemarkInfo {
	/**
	 * 日期备注文字
	 */
	private String remarkText;
	private boolean remarkVisible;

	public String getRemarkText() {
		return remarkText;
	}

	public boolean isRemarkVisible() {
		return remarkVisible;
	}
}
