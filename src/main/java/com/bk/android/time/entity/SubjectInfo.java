package com.bk.android.time.entity;

/**
 * One ad of the home carousel. linkType is "url_link" (open url), "atlas_detail" or
 * "game_detail" (open the collection or app whose id is targetId).
 */
public class SubjectInfo extends BaseDataEntity {
	private static final long serialVersionUID = 1934508021862514087L;

	private String linkType;

	private String url;

	private String targetId;

	private String title;

	private String coverUrl;

	public String getLinkType() {
		return linkType;
	}

	public String getUrl() {
		return url;
	}

	public String getTargetId() {
		return targetId;
	}

	public String getTitle() {
		return title;
	}

	public String getCoverUrl() {
		return coverUrl;
	}
}
