/*
 * Fetches one page of apps from content.game.list, 20 per page, then syncs each listed app with
 * the device. Apps found installed are recorded in AppInfoStore if absent and passed to
 * PackageInstallHelper.onInstalled; the rest go to onUninstalled. Caching is on, and both keys are
 * built from the page and page size with the user suffix.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.app.App;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.integral.appinstall.AppInfo;
import com.bk.android.time.integral.appinstall.AppInfoListData;
import com.bk.android.time.integral.appinstall.AppInfoStore;
import com.bk.android.time.integral.appinstall.PackageInstallHelper;
import com.bk.android.util.DeviceInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class AppListRequest extends AbsNetDataRequest {

	private static final long serialVersionUID = 5353679945074844501L;
	private int page;
	/**
	 * Fixed at 20 and part of both keys.
	 */
	private int pageSize = 20;
	
	public AppListRequest(int page) {
		this.page = page;
	}

	@Override
	protected Serializable loadData(Context context) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("user_token", UserPrefs.getToken());
		params.put("pageSize", pageSize);
		params.put("page", page);
		AppInfoListData data = fetchData(new RequestData("content.game.list", params), AppInfoListData.class);

		// 检查应用是否已安装，已安装更新安装数据库状态，未安装更新删除数据库安装成功状态
		if (data != null && data.getData() != null) {
			ArrayList<AppInfo> ls = data.getData();
			for (int i = 0; i < ls.size() && i >= 0; i++) {
				AppInfo appInfo = ls.get(i);
				// The check uses the application instance, not the Context passed in.
				if (DeviceInfo.isAppInstalled(App.getInstance(), appInfo.getPackageName())) {
					// A stored entry found by package name is left as it is; only a missing one is
					// inserted, with state set to 3 first.
					if(AppInfoStore.getByFileName(appInfo.getPackageName()) == null) {
						appInfo.setState(3);
						AppInfoStore.insert(appInfo);
					}
					// Called for every installed app, including ones already in the store.
					PackageInstallHelper.onInstalled(appInfo.getPackageName());
				} else {
					PackageInstallHelper.onUninstalled(appInfo.getPackageName());
				}
			}
		}
		return data;
	}

	@Override
	protected boolean requiresLogin() {
		return true;
	}

	@Override
	protected boolean isUserScoped() {
		return true;
	}

	@Override
	protected String getCacheKeyBase() {
		return buildCacheKey(this, page, pageSize);
	}
	
	@Override
	protected String getCustomCacheKey() {
		return buildCacheKey(this, page, pageSize);
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	public boolean isCacheEnabled() {
		return true;
	}
}
