/*
 * A reply carrying one collection; getImageCollection returns its data.
 */
package com.bk.android.time.entity;

public class ImageCollectionData extends BaseEntity<ImageCollection> {
	private static final long serialVersionUID = -4411809283561257734L;

	public ImageCollection getImageCollection() {
		return getData();
	}
}
