/*
 * Fetches feedback with a GET to feedbacklist, asking for ten entries from the offset given at
 * construction, and parses the reply as FeedbackListData. The request key holds only the offset,
 * since the limit is fixed; there is no login rule, no user suffix and no cache time.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.FeedbackListData;

import java.io.Serializable;

public class FeedbackListRequest extends AbsNetDataRequest {
	private static final long serialVersionUID = 7605814647608694645L;

	private int mStart;

	public FeedbackListRequest(int start) {
		super();
		mStart = start;
	}
	
	@Override
	protected Serializable loadData(Context context) {
		String params = joinParams("offset", String.valueOf(mStart),
				"limit", String.valueOf(10));
		return fetchData(new RequestData("GET", params, "feedbacklist"), FeedbackListData.class);
	}

	@Override
	protected boolean requiresLogin() {
		return false;
	}

	@Override
	protected boolean isUserScoped() {
		return false;
	}

	@Override
	protected String getCacheKeyBase() {
		return buildCacheKey(this, mStart);
	}
	
	@Override
	public int getCacheTime() {
		return 0;
	}
}
