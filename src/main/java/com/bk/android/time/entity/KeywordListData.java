/*
 * One page of tags, paged by page number through PageListData.
 */
package com.bk.android.time.entity;

public class KeywordListData extends PageListData<TagInfo> {
	private static final long serialVersionUID = -7421569034417328891L;
}
