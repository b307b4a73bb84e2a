package com.bk.android.time.integral.appinstall;

import com.bk.android.time.entity.PageListData;

import java.util.ArrayList;

/**
 * One page of recommended apps. AppInfoManager reads it under other names: getAppList is
 * getList, getNextIndex is getNextPage and needsReload is isLastPage.
 */
public class AppInfoListData extends PageListData<AppInfo> {
	private static final long serialVersionUID = 4260117935320928743L;

	public ArrayList<AppInfo> getList() {
		return getData();
	}

	public ArrayList<AppInfo> getAppList() {
		return getData();
	}

	public int getNextIndex() {
		return getNextPage();
	}

	public boolean needsReload() {
		return isLastPage();
	}
}
