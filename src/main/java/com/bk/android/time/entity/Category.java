/*
 * One category as the server sends it, with its id, name and cover image URL; it offers getters
 * only.
 */
package com.bk.android.time.entity;

public class Category extends BaseDataEntity {
	private static final long serialVersionUID = 8150743622091850717L;

	private int id;
	private String name;
	private String cover;
	private int count;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getCover() {
		return cover;
	}

	/** 分类下的图集数 */
	public int getCount() {
		return count;
	}
}
