package com.bk.android.time.entity;

/**
 * One image of a collection. Its URL is the preview ("_min."), which the viewer turns into the
 * full image's URL.
 */
public class ImageInfo extends BaseDataEntity {
	private static final long serialVersionUID = 2690981447206159238L;

	private String url;

	public String getUrl() {
		return url;
	}

	public String getPath() {
		return url;
	}
}
