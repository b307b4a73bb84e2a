package com.bk.android.time.integral.appinstall;

import com.bk.android.time.entity.BaseDataEntity;
import com.bk.android.time.entity.Screenshot;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A recommended app. Its package name is the key it is stored and looked up by (the store's
 * file_name column), so getFileName and getPackageName read one field. state, the sizes and the
 * file path belong to the local download and are not sent by the server.
 */
public class AppInfo extends BaseDataEntity {
	private static final long serialVersionUID = 2114390368237105539L;

	private int id;

	private String name;

	@SerializedName("packageName")
	private String fileName;

	private String downloadUrl;

	private int downloadType;

	private long fileSize;

	/** The id that the install points are claimed with. */
	private String activityId;

	private int points;

	/** Whether the user has already had the points for this app. */
	private boolean rewarded;

	private int state;

	private long currentSize;

	private String filePath;

	private String iconUrl;

	/** The introduction and the screenshots come with the app's detail only. */
	private String intro;

	private ArrayList<Screenshot> screenshots;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFileName() {
		return fileName;
	}

	public String getPackageName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public int getDownloadType() {
		return downloadType;
	}

	public void setDownloadType(int downloadType) {
		this.downloadType = downloadType;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public boolean isRewarded() {
		return rewarded;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setCurrentSize(long currentSize) {
		this.currentSize = currentSize;
	}

	public long getCurrentSize() {
		return currentSize;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getIntro() {
		return intro;
	}

	public ArrayList<Screenshot> getScreenshots() {
		return screenshots;
	}
}
