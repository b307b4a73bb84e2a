/*
 * One page of comments, paged by page number through PageListData.
 */
package com.bk.android.time.entity;

public class CommentListData extends PageListData<Comment> {
	private static final long serialVersionUID = 3397652210856601739L;
}
