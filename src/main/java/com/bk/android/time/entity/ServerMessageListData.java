package com.bk.android.time.entity;

/**
 * One slice of the user's messages; "counts" tells how many of the user's messages of that kind
 * are unread.
 */
public class ServerMessageListData extends BaseEntity<ServerMessageList> {
	private static final long serialVersionUID = -3760251398714058861L;

	private Counts counts;

	public Counts getCounts() {
		return counts;
	}

	public static class Counts extends BaseDataEntity {
		private static final long serialVersionUID = 1570392286625117483L;

		private int unread;

		public int getUnread() {
			return unread;
		}
	}
}
