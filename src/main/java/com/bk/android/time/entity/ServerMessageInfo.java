package com.bk.android.time.entity;

/**
 * A system or post message. content is a JSON list read by MixDataInfo.parse; type 4 opens link
 * in the app's web view, type 5 in a browser.
 */
public class ServerMessageInfo extends BaseDataEntity {
	private static final long serialVersionUID = -613828001972547035L;

	private String name;

	private String iconUrl;

	/** Milliseconds since the epoch. */
	private long time;

	private boolean read;

	private String content;

	private int type;

	private String link;

	public String getName() {
		return name;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public long getTime() {
		return time;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public String getContent() {
		return content;
	}

	public int getType() {
		return type;
	}

	public String getLink() {
		return link;
	}
}
