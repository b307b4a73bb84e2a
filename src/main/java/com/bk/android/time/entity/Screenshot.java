/*
 * One screenshot, held as the URL of its image; it is read-only.
 */
package com.bk.android.time.entity;

public class Screenshot extends BaseDataEntity {
	private static final long serialVersionUID = 4471820634511096327L;

	private String url;

	public String getUrl() {
		return url;
	}
}
