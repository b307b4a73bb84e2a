package com.bk.android.time.entity;

/**
 * One feedback sent before, as the feedback screen lists it: its text and the reply to it.
 */
public class FeedbackInfo extends BaseDataEntity {
	private static final long serialVersionUID = 6628734019752143530L;

	private String content;

	private String reply;
}
