/*
 * Starts a detail request for one image collection by id and keeps its key so isRequestKey can
 * match the reply; each loadDetail call replaces the key from the call before it.
 */
package com.bk.android.time.model.lightweight;

import com.bk.android.time.data.request.net.ImageCollectionDetailRequest;
import com.bk.android.time.model.BaseModel;

public class ImageCollectionDetailModel extends BaseModel {
	private String requestKey;

	public void loadDetail(int id) {
		ImageCollectionDetailRequest request = new ImageCollectionDetailRequest(id);
		requestKey = request.getRequestKey();
		startRequest(request);
	}

	public boolean isRequestKey(String key) {
		return key.equals(requestKey);
	}
}
