/*
 * Fills the earn-points page with one AppItem per app that AppListModel loaded. Each row shows the
 * app's name, its points and a download-state label from AppDetailViewModel.stateText, and a click
 * opens the app's detail screen. Registered with both the list model and AppInfoManager, the view
 * model rebuilds all rows on a list result. On any other result that is not a point key, it
 * relabels every row.
 */
package com.bk.android.time.model.lightweight;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.bk.android.binding.command.ItemClickCommand;
import com.bk.android.data.DataResult;
import com.bk.android.time.integral.appinstall.AppInfo;
import com.bk.android.time.integral.appinstall.AppInfoManager;
import com.bk.android.time.model.BaseNetDataViewModel;
import com.bk.android.time.ui.ContentStateHost;
import com.bk.android.time.ui.activiy.ActivityNavigator;

import gueei.binding.collections.ArrayListObservable;
import gueei.binding.observables.StringObservable;

/**
 * 赚积分页的ViewModel：服务器推荐的应用及其积分、下载状态，点击应用打开其详情
 */
public class EarnViewModel extends BaseNetDataViewModel {
	public final ArrayListObservable<AppItem> bAppItems = new ArrayListObservable<AppItem>(AppItem.class);

	public final ItemClickCommand bOnAppItemClickCommand = new ItemClickCommand() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The clicked position indexes bAppItems, so the rows must stay in the same order as
			// the bound list.
			ActivityNavigator.openAppDetail(getContext(), bAppItems.get(position).appInfo);
		}
	};

	private final AppListModel appListModel = new AppListModel();
	private final AppInfoManager manager = AppInfoManager.getInstance();

	public EarnViewModel(Context context, ContentStateHost host) {
		super(context, host);
		appListModel.addListener(this);
		// Downloads, installs and removals change the apps' states.
		manager.addListener(this);
	}

	/** The list is for a logged-in user: loaded when the page opens and again after a login. */
	@Override
	public void onReload(boolean manual) {
		appListModel.reloadFirstPage();
	}

	@Override
	public boolean onDataResult(String key, Object result, DataResult<?> dataResult) {
		if (appListModel.isListRequest(key)) {
			// The rows are built into a separate list from the model's current items and then
			// replace all shown rows with one setAll.
			ArrayListObservable<AppItem> items = new ArrayListObservable<AppItem>(AppItem.class);
			for (AppInfo appInfo : appListModel.getItems()) {
				items.add(new AppItem(appInfo));
			}
			bAppItems.setAll(items);
		} else if (!manager.isPointKey(key)) {
			// Each row looks up its stored record again, so a single download or install event
			// refreshes every label.
			for (AppItem item : bAppItems) {
				item.showState();
			}
		}
		return super.onDataResult(key, result, dataResult);
	}

	public static class AppItem {
		public final StringObservable bName = new StringObservable();
		public final StringObservable bPoints = new StringObservable();
		public final StringObservable bState = new StringObservable();
		final AppInfo appInfo;

		AppItem(AppInfo appInfo) {
			this.appInfo = appInfo;
			bName.set(appInfo.getName());
			// A points value of 50 shows as "+50积分".
			bPoints.set("+" + appInfo.getPoints() + "积分");
			showState();
		}

		void showState() {
			bState.set(AppDetailViewModel.stateText(AppInfoManager.getInstance().getInfoByName(appInfo.getFileName())));
		}
	}
}
