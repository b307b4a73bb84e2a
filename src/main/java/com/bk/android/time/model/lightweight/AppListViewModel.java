package com.bk.android.time.model.lightweight;

import com.bk.android.data.BaseDataRequest;
import com.bk.android.time.data.request.net.AppListRequest;
import com.bk.android.time.integral.appinstall.AppInfo;
import com.bk.android.time.integral.appinstall.AppInfoListData;
import com.bk.android.time.model.common.BaseDataModel;

import java.util.ArrayList;

/**
 * Loads the app list page by page.
 */
public class AppListViewModel extends
        BaseDataModel<AppInfoListData, AppInfo> {

    /**
     * Page 1 when nothing is loaded yet. Afterwards the page number comes from the previous
     * result's getNextPage().
     */
    @Override
    protected BaseDataRequest createRequest(AppInfoListData previousResult,
                                            boolean refresh, boolean fromCache, boolean autoLoadMore) {
        if (previousResult == null) {
            return new AppListRequest(1);
        } else {
            return new AppListRequest(previousResult.getNextPage());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected ArrayList<AppInfo> extractList(AppInfoListData data) {
        // Unchecked cast. The list must hold only AppInfo.
        return (ArrayList<AppInfo>) data.getList();
    }

    @Override
    protected boolean isLoadComplete(AppInfoListData result, boolean fromCache,
                                     boolean autoLoadMore) {
        // A null result ends paging. A cached result ends it only on the last page, and a network
        // result never ends it here.
        return result == null || (fromCache && result.isLastPage());
    }
}
