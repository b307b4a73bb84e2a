/*
 * Loads saved image collections through a local data source and sends collect and cancel requests
 * to the server, keeping one request key for each kind so callbacks can be matched. When a collect
 * or cancel result arrives, onDataResult mirrors it in CollectionProvider, shows a toast and
 * notifies the collection data group, then hands every result on to the base class.
 */
package com.bk.android.time.model.lightweight;

import com.bk.android.data.DataResult;
import com.bk.android.time.data.dao.CollectionProvider;
import com.bk.android.time.data.request.net.CollectionRequest;
import com.bk.android.time.entity.ImageCollection;
import com.bk.android.time.model.BaseDataSource;
import com.bk.android.time.model.BaseModel;
import com.bk.android.time.util.ToastUtil;

public class CollectionModel extends BaseModel {
	
	private String collectRequestKey;
	private String cancelRequestKey;
	private String queryRequestKey;
	
	public void loadCollections() {
		BaseDataSource dataSource = new CollectionDataSource(this);
		// Recorded on each call; a later load overwrites it, so only the newest query result
		// matches isQueryRequest.
		queryRequestKey = dataSource.getRequestKey();
		loadFromSource(dataSource);
	}
	
	public void collect(ImageCollection collection) {
		CollectionRequest request = new CollectionRequest(collection.getNetId(), "collect", collection);
		// Collect and cancel use the same request class and differ only in the action string; each
		// kind keeps its own key, so one of each can be told apart.
		collectRequestKey = request.getRequestKey();
		startRequest(request);
	}
	
	public void cancelCollect(ImageCollection collection) {
		CollectionRequest request = new CollectionRequest(collection.getNetId(), "cancel", collection);
		cancelRequestKey = request.getRequestKey();
		startRequest(request);
	}
	
	public boolean isCollected(int netId) {
		return CollectionProvider.hasCollection(netId);
	}

	public boolean isQueryRequest(String requestKey) {
		return requestKey.equals(queryRequestKey);
	}
	
	public boolean isCollectRequest(String requestKey) {
		return requestKey.equals(collectRequestKey);
	}
	
	public boolean isCancelRequest(String requestKey) {
		return requestKey.equals(cancelRequestKey);
	}
	
	@Override
	protected void onDataResult(String requestKey, Object result,
			DataResult<?> dataResult) {
		if (isCollectRequest(requestKey)) {
			ImageCollection collection = (ImageCollection) result;
			CollectionProvider.save(collection);
			ToastUtil.showShortToast(getContext(), "收藏成功！");
			// The group is notified only after the provider write, so anything reading the group
			// afterwards sees the updated store.
			notifyDataGroupChanged("COLLECTION_DATA_GROUP_KEY");
		} else if (isCancelRequest(requestKey)) {
			ImageCollection collection = (ImageCollection) result;
			CollectionProvider.deleteByNetId(collection.getNetId());
			ToastUtil.showShortToast(getContext(), "取消收藏成功！");
			notifyDataGroupChanged("COLLECTION_DATA_GROUP_KEY");
		}
		// Runs for every key, including the two handled above, so base dispatch to listeners still
		// happens.
		super.onDataResult(requestKey, result, dataResult);
	}
}
