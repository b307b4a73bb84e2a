/*
 * A server reply whose data is the full list of categories, unpaged.
 */
package com.bk.android.time.entity;

import java.util.ArrayList;

public class CategoryListData extends BaseEntity<ArrayList<Category>> {
	private static final long serialVersionUID = 8830671904551342679L;
}
