/*
 * One offset-paged slice of feedback entries with their replies.
 */
package com.bk.android.time.entity;

public class FeedbackList extends OffsetList<FeedbackInfo> {
	private static final long serialVersionUID = -3074519856285011924L;
}
