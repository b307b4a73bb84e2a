package com.bk.android.time.entity;

import java.util.ArrayList;

/**
 * A reply whose data is one page of a list paged by page number: "page" is the page sent back and
 * "hasMore" tells whether another page follows.
 */
public class PageListData<E> extends BaseEntity<ArrayList<E>> {
	private static final long serialVersionUID = -1830472364957160261L;

	private int page;

	private boolean hasMore;

	public int getNextPage() {
		return page + 1;
	}

	public boolean isLastPage() {
		return !hasMore;
	}

	public boolean hasMore() {
		return hasMore;
	}
}
