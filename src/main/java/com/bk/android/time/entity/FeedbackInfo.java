package com.bk.android.time.entity;

public class FeedbackInfo extends BaseDataEntity {
	private static final long serialVersionUID = 6628734019752143530L;
}
