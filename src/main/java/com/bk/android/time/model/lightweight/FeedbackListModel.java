/*
 * Pages through feedback entries by offset and submits new feedback. The first request starts at
 * offset 0, and each next one starts at the nextStart held in the FeedbackList wrapped inside the
 * previous response. submitFeedback keeps its own request key, so isRequestKey can pick out its
 * reply from the paging replies.
 */
package com.bk.android.time.model.lightweight;

import com.bk.android.data.BaseDataRequest;
import com.bk.android.time.data.request.net.FeedbackListRequest;
import com.bk.android.time.data.request.net.UserFeedbackRequest;
import com.bk.android.time.entity.FeedbackInfo;
import com.bk.android.time.entity.FeedbackList;
import com.bk.android.time.entity.FeedbackListData;
import com.bk.android.time.model.common.BaseDataModel;

import java.util.ArrayList;

public class FeedbackListModel extends BaseDataModel<FeedbackListData, FeedbackInfo> {
	private String requestKey;

	@Override
	protected BaseDataRequest createRequest(FeedbackListData loadData, boolean useMore, boolean cache,
			boolean ignoreSameData) {
		// The value passed here is an offset rather than a page number: 0 first, then whatever
		// nextStart the last FeedbackList reported.
		return loadData == null ? new FeedbackListRequest(0) : new FeedbackListRequest(loadData.getData().getNextStart());
	}

	@Override
	protected ArrayList<FeedbackInfo> extractList(FeedbackListData loadData) {
		FeedbackList feedbackList = loadData.getData();
		// A response with no FeedbackList body yields null rather than an empty list.
		return feedbackList != null ? feedbackList.getList() : null;
	}

	@Override
	protected boolean isLoadComplete(FeedbackListData loadData, boolean useMore, boolean cache) {
		// A missing load ends paging. Otherwise paging ends only on a more-load whose list is
		// marked last, so a first load with useMore false never completes by itself.
		if (loadData == null) {
			return true;
		}
		FeedbackList feedbackList = loadData.getData();
		// No response, or a response without a list body (no next offset to ask for), means done.
		return feedbackList == null || useMore && feedbackList.isLastPage();
	}

	public boolean isRequestKey(String key) {
		return key.equals(requestKey);
	}

	public void submitFeedback(String username, String usercontact, String usertitle, String usercontent) {
		UserFeedbackRequest request = new UserFeedbackRequest(username, usercontact, usertitle, usercontent);
		// Each submit replaces the stored key, so only the newest submission's reply matches
		// isRequestKey.
		requestKey = request.getRequestKey();
		startRequest(request);
	}
}
