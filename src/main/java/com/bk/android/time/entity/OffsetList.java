/*
 * Generic base for offset-paged slices; FeedbackList and ServerMessageList extend it with a fixed
 * element type.
 */
package com.bk.android.time.entity;

import java.util.ArrayList;

/**
 * One slice of a list paged by offset: {"list":[...],"nextStart":10,"lastPage":false}.
 */
public class OffsetList<E> extends BaseDataEntity {
	private static final long serialVersionUID = 6930583262018374145L;

	private ArrayList<E> list;

	private int nextStart;

	private boolean lastPage;

	public ArrayList<E> getList() {
		return list;
	}

	/**
	 * The offset to send for the next slice, as the server gave it.
	 */
	public int getNextStart() {
		return nextStart;
	}

	public boolean isLastPage() {
		return lastPage;
	}
}
