/*
 * One user comment as the server sends it: the poster's name and avatar URL, its floor number, its
 * text and its post time. It offers getters only.
 */
package com.bk.android.time.entity;

public class Comment extends BaseDataEntity {
	private static final long serialVersionUID = -8841076385201975310L;

	private String avatarUrl;

	private String userName;

	private int floor;

	private String content;

	/** Milliseconds since the epoch. */
	private long time;

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getUserName() {
		return userName;
	}

	public int getFloor() {
		return floor;
	}

	public String getContent() {
		return content;
	}

	public long getTime() {
		return time;
	}
}
