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
public class AppListModel extends
        BaseDataModel<AppInfoListData, AppInfo> {

    /**
     * Page 1 when nothing is loaded yet. Afterwards the page number comes from the previous
     * result's getNextPage().
     */
    @Override
    protected BaseDataRequest createRequest(AppInfoListData loadData,
                                            boolean useMore, boolean cache, boolean ignoreSameData) {
        if (loadData == null) {
            return new AppListRequest(1);
        } else {
            return new AppListRequest(loadData.getNextPage());
        }
    }

    @Override
    protected ArrayList<AppInfo> extractList(AppInfoListData data) {
        return data.getList();
    }

    @Override
    protected boolean isLoadComplete(AppInfoListData loadData, boolean useMore,
                                     boolean cache) {
        // A null result ends paging, and so does the last page when loading more.
        return loadData == null || (useMore && loadData.isLastPage());
    }
}
