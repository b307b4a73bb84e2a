package com.bk.android.time.model.lightweight;

import com.bk.android.time.data.request.net.IndexRequest;
import com.bk.android.time.model.BaseModel;

public class IndexModel extends BaseModel {
	private String requestKey;

	public void loadIndex() {
		IndexRequest request = new IndexRequest();
		requestKey = request.getRequestKey();
		startRequest(request);
	}

	public boolean isRequestKey(String key) {
		return key.equals(requestKey);
	}

	public boolean refreshIndex() {
		IndexRequest request = new IndexRequest();
		requestKey = request.getRequestKey();
		// Unlike loadIndex, this goes through startRequest with true and returns its result. The
		// key is replaced either way.
		return startRequest(request, true);
	}
}
