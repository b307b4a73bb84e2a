/*
 * Pages through keyword tags, ten per request, starting at page 1 and then asking for the next
 * page each response names. Paging ends on a null load or when a more-load returns the last page.
 */
package com.bk.android.time.model.lightweight;

import com.bk.android.data.BaseDataRequest;
import com.bk.android.time.data.request.net.GetKeywordsRequest;
import com.bk.android.time.entity.KeywordListData;
import com.bk.android.time.entity.TagInfo;
import com.bk.android.time.model.common.BaseDataModel;

import java.util.ArrayList;

public class KeywordListModel extends BaseDataModel<KeywordListData, TagInfo> {
	@Override
	protected BaseDataRequest createRequest(KeywordListData loadData, boolean useMore, boolean cache,
			boolean ignoreSameData) {
		return loadData == null ? new GetKeywordsRequest(1, 10) : new GetKeywordsRequest(loadData.getNextPage(), 10);
	}

	@Override
	protected ArrayList<TagInfo> extractList(KeywordListData loadData) {
		return loadData.getData();
	}

	@Override
	protected boolean isLoadComplete(KeywordListData loadData, boolean useMore, boolean cache) {
		// A first load with useMore false does not count as complete here, even when the server
		// marks it as the last page.
		return loadData == null || (useMore && loadData.isLastPage());
	}
}
