/*
 * One tag with its id and name, as found on a collection and in keyword pages.
 */
package com.bk.android.time.entity;

public class TagInfo extends BaseDataEntity {
	private static final long serialVersionUID = -3419662519504872163L;

	private int id;

	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
