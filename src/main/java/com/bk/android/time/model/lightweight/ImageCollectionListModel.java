/*
 * Pages through image collections filtered by ordering, category, search mode, keyword and tag,
 * and sends unlock requests for single atlases. The setters only store values. createRequest reads
 * them each time it builds a request, asking for page 1 first and then the next page named by the
 * last response. Unlock replies are matched with isUnlockKey, apart from the paging traffic.
 */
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
	 * An Integer stays null until setCategoryId is called, and null is passed to the request as it is.
	 */
	private Integer categoryId;
	/**
	 * ordering, searchKeyword and tagId start as null and are passed to the request unchanged
	 * until their setters run.
	 */
	private String ordering;
	private String unlockKey;
	private boolean searchMode;
	private String searchKeyword;
	private String tagId;

	@Override
	protected BaseDataRequest createRequest(ImageCollectionListData loadData, boolean useMore, boolean cache,
			boolean ignoreSameData) {
		// All filters are read when the request is built, so a setter called between pages affects
		// only the pages requested after it.
		return loadData == null ? new ImageCollectionListRequest(1, ordering, categoryId, searchMode, searchKeyword, tagId)
				: new ImageCollectionListRequest(loadData.getNextPage(), ordering, categoryId, searchMode, searchKeyword, tagId);
	}

	@Override
	protected ArrayList<ImageCollection> extractList(ImageCollectionListData loadData) {
		return loadData.getData();
	}

	@Override
	protected boolean isLoadComplete(ImageCollectionListData loadData, boolean useMore, boolean cache) {
		return loadData == null || (useMore && loadData.isLastPage());
	}

	/**
	 * The int is boxed into categoryId; nothing here sets it back to null once it has been set.
	 */
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setSearchMode(boolean searchMode) {
		this.searchMode = searchMode;
	}

	public void setSearchKeyword(String searchKeyword) {
		this.searchKeyword = searchKeyword;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public void setOrdering(String ordering) {
		this.ordering = ordering;
	}

	public boolean isUnlockKey(String key) {
		return key.equals(unlockKey);
	}

	public void unlockAtlas(int atlasId) {
		UnlockAtlasRequest request = new UnlockAtlasRequest(atlasId);
		// unlockKey is separate from the paging requests; a new unlock replaces the earlier key,
		// so only the newest unlock reply matches.
		unlockKey = request.getRequestKey();
		startRequest(request);
	}
}
