package com.bk.android.time.entity;

public class Category extends BaseDataEntity {
	private static final long serialVersionUID = 8150743622091850717L;

	private int id;

	public int getId() {
		return id;
	}
}
