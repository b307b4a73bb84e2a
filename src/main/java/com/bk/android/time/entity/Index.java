/*
 * Two lists of image collections sent together, one of hot collections and one of new ones; both
 * are read-only.
 */
package com.bk.android.time.entity;

import java.util.ArrayList;

public class Index extends BaseDataEntity {
	private static final long serialVersionUID = -1129358750427015628L;

	private ArrayList<ImageCollection> hotList;

	private ArrayList<ImageCollection> newList;

	public ArrayList<ImageCollection> getHotList() {
		return hotList;
	}

	public ArrayList<ImageCollection> getNewList() {
		return newList;
	}
}
