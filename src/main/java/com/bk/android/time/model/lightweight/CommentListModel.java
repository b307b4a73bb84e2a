/*
 * Pages through the comments of one item and posts new comments to it. The base model calls
 * createRequest to build each page request, extractList to take the comments out of a reply and
 * isLoadComplete to decide when paging ends. postComment is separate from paging and keeps its
 * request key, so isRequestKey can tell a post reply from page replies.
 */
package com.bk.android.time.model.lightweight;

import com.bk.android.data.BaseDataRequest;
import com.bk.android.time.data.request.net.CommentListRequest;
import com.bk.android.time.data.request.net.PostCommentRequest;
import com.bk.android.time.entity.Comment;
import com.bk.android.time.entity.CommentListData;
import com.bk.android.time.model.common.BaseDataModel;

import java.util.ArrayList;

public class CommentListModel extends BaseDataModel<CommentListData, Comment> {
	private int itemId;
	private String requestKey;

	public CommentListModel(int itemId) {
		this.itemId = itemId;
	}

	@Override
	protected BaseDataRequest createRequest(CommentListData loadData, boolean useMore, boolean cache, boolean ignoreSameData) {
		// A null loadData means a first load, which asks for page 1. Every later load asks for the
		// page number the previous response gives as next.
		return loadData == null ? new CommentListRequest(1, itemId) : new CommentListRequest(loadData.getNextPage(),
				itemId);
	}

	@Override
	protected ArrayList<Comment> extractList(CommentListData loadData) {
		return loadData.getData();
	}

	@Override
	protected boolean isLoadComplete(CommentListData loadData, boolean useMore, boolean cache) {
		return loadData == null || (useMore && loadData.isLastPage());
	}

	public void postComment(int itemId, String text) {
		PostCommentRequest request = new PostCommentRequest(itemId, text);
		// Only the latest post's key is kept, so a second postComment before the first reply
		// arrives leaves isRequestKey matching only the newer post.
		requestKey = request.getRequestKey();
		startRequest(request);
	}

	public boolean isRequestKey(String key) {
		// This stays false until postComment has run, because requestKey is still null; a null key
		// argument throws NullPointerException.
		return key.equals(requestKey);
	}
}
