/*
 * A reply whose data holds the hot and the new collection lists.
 */
package com.bk.android.time.entity;

public class IndexData extends BaseEntity<Index> {
	private static final long serialVersionUID = 7712395408156290382L;
}
