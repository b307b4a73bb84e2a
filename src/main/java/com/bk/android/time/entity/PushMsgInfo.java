/*
 * One push notice as the server sends it. It holds its id and kind, an icon URL, a large and a
 * small image URL, the title, text and ticker line, and a target with one parameter string naming
 * what opening it leads to. It offers getters only.
 */
package com.bk.android.time.entity;

/**
 * A push notice. noticeType is "notice_large", "notice_small" or "notice_text".
 */
public class PushMsgInfo extends BaseDataEntity {
	private static final long serialVersionUID = -4270653397511218304L;

	private int id;

	private String noticeType;

	private String iconUrl;

	private String imageUrl;

	private String smallImageUrl;

	private String title;

	private String content;

	private String ticker;

	private String target;

	private String targetParam;

	public int getId() {
		return id;
	}

	public String getNoticeType() {
		return noticeType;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getSmallImageUrl() {
		return smallImageUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getTicker() {
		return ticker;
	}

	public String getTarget() {
		return target;
	}

	public String getTargetParam() {
		return targetParam;
	}
}
