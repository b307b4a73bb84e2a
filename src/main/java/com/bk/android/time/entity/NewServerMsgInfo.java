package com.bk.android.time.entity;

/**
 * Counts of the user's new messages, and the time of the newest one (ms since the epoch).
 */
public class NewServerMsgInfo extends BaseDataEntity {
	private static final long serialVersionUID = 2651730218473405196L;

	private long latestTime;

	private int replyCount;

	private int likeCount;

	private int systemCount;

	private int postCount;

	/**
	 * Clears the counts; the time of the newest message stays.
	 */
	public void reset() {
		replyCount = 0;
		likeCount = 0;
		systemCount = 0;
		postCount = 0;
	}

	/**
	 * The given number of messages has been seen: the system and post counts drop by it, to 0 at
	 * least.
	 */
	public void clearCount(int count) {
		systemCount = Math.max(0, systemCount - count);
		postCount = Math.max(0, postCount - count);
	}

	public long getLatestTime() {
		return latestTime;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public int getSystemCount() {
		return systemCount;
	}

	public int getPostCount() {
		return postCount;
	}
}
