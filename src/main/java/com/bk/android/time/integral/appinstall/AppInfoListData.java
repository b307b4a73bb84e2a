/*
 * A page of AppInfo entries in the shared paged list type.
 */
package com.bk.android.time.integral.appinstall;

import com.bk.android.time.entity.PageListData;

import java.util.ArrayList;

/**
 * One page of recommended apps.
 */
public class AppInfoListData extends PageListData<AppInfo> {
	private static final long serialVersionUID = 4260117935320928743L;

	/**
	 * Returns the same list object as getData, under the name getList.
	 */
	public ArrayList<AppInfo> getList() {
		return getData();
	}
}
