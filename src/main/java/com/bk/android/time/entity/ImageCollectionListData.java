/*
 * One page of image collections, paged by page number.
 */
package com.bk.android.time.entity;

public class ImageCollectionListData extends PageListData<ImageCollection> {
	private static final long serialVersionUID = 1452230889631187604L;
}
