/*
 * A reply whose data is one offset-paged slice of feedback.
 */
package com.bk.android.time.entity;

public class FeedbackListData extends BaseEntity<FeedbackList> {
	private static final long serialVersionUID = 4809127433569805212L;
}
