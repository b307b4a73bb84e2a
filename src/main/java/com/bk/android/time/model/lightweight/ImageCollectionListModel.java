package com.bk.android.time.model.lightweight;

import com.bk.android.data.BaseDataRequest;
import com.bk.android.time.data.request.net.ImageCollectionListRequest;
import com.bk.android.time.data.request.net.UnlockAtlasRequest;
import com.bk.android.time.entity.ImageCollection;
import com.bk.android.time.entity.ImageCollectionListData;
import com.bk.android.time.model.common.BaseDataModel;

import java.util.ArrayList;

public class ImageCollectionListModel extends BaseDataModel<ImageCollectionListData, ImageCollection> {
	/**
	 * An Integer stays null until setTagId is called, and null is passed to the request as it is.
	 */
	private Integer tagId;
	private String keyword;
	private String unlockKey;
	private boolean filterFlag;
	private String author;
	private String sortOrder;

	@Override
	protected BaseDataRequest createRequest(ImageCollectionListData loadData, boolean useMore, boolean cache,
			boolean ignoreSameData) {
		// Filters are read when each request is built, so setter changes apply from the next load,
		// first page or later.
		return loadData == null ? new ImageCollectionListRequest(1, keyword, tagId, filterFlag, author, sortOrder)
				: new ImageCollectionListRequest(loadData.getNextPage(), keyword, tagId, filterFlag, author, sortOrder);
	}

	@Override
	protected ArrayList<ImageCollection> extractList(ImageCollectionListData loadData) {
		return loadData.getData();
	}

	@Override
	protected boolean isLoadComplete(ImageCollectionListData loadData, boolean useMore, boolean cache) {
		// Done when nothing came back, or when loading more reaches the last page.
		return loadData == null || (useMore && loadData.isLastPage());
	}

	public void setTagId(int tagId) {
		this.tagId = tagId;
	}

	public void setFilterFlag(boolean filterFlag) {
		this.filterFlag = filterFlag;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public boolean isUnlockKey(String key) {
		return key.equals(unlockKey);
	}

	public void unlockAtlas(int atlasId) {
		UnlockAtlasRequest request = new UnlockAtlasRequest(atlasId);
		// Unlock results have their own key. isUnlockKey matches only the latest unlock.
		unlockKey = request.getRequestKey();
		startRequest(request);
	}
}
