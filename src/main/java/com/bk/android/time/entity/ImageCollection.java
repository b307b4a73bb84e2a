package com.bk.android.time.entity;

import java.util.ArrayList;

/**
 * One image collection (atlas). Callers read several values under two or three names (netId/id,
 * cover/coverUrl, picCount/count, collectionCount/collectCount, releaseTime/time/uploadTime,
 * unlocked/purchased); each value is one field.
 */
public class ImageCollection extends BaseDataEntity {
	private static final long serialVersionUID = -6280373471862319745L;

	private int id;

	private String title;

	private String cover;

	private int picCount;

	private int collectionCount;

	private int commentCount;

	/** Milliseconds since the epoch. */
	private long releaseTime;

	/** Points it takes to unlock; 0 for a free collection. */
	private int price;

	/** Whether the current user has unlocked (bought) it. */
	private boolean unlocked;

	private ArrayList<ImageInfo> images;

	private ArrayList<TagInfo> tags;

	public int getNetId() {
		return id;
	}

	public void setNetId(int netId) {
		this.id = netId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCover() {
		return cover;
	}

	public String getCoverUrl() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public int getPicCount() {
		return picCount;
	}

	public int getCount() {
		return picCount;
	}

	public void setPicCount(int picCount) {
		this.picCount = picCount;
	}

	public int getCollectionCount() {
		return collectionCount;
	}

	public int getCollectCount() {
		return collectionCount;
	}

	public void setCollectionCount(int collectionCount) {
		this.collectionCount = collectionCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public long getReleaseTime() {
		return releaseTime;
	}

	public long getTime() {
		return releaseTime;
	}

	public long getUploadTime() {
		return releaseTime;
	}

	public void setReleaseTime(long releaseTime) {
		this.releaseTime = releaseTime;
	}

	public boolean isLocked() {
		return price > 0;
	}

	public int getPrice() {
		return price;
	}

	public boolean isUnlocked() {
		return unlocked;
	}

	public boolean isPurchased() {
		return unlocked;
	}

	public void setUnlocked(boolean unlocked) {
		this.unlocked = unlocked;
	}

	public ArrayList<ImageInfo> getImages() {
		return images;
	}

	/**
	 * The collection's tags, shown in the detail screen's tag row.
	 */
	public ArrayList<TagInfo> getTags() {
		return tags;
	}
}
