/*
 * A value object handed from the update check to UpdateController, with all fields fixed at
 * construction.
 */
package com.bk.android.update;

/**
 * 一个新版本：是否强制、是否静默下载、更新说明、安装包大小与地址、版本名
 */
public class UpdateInfo {
	private final boolean mustUpdate;
	private final boolean silentUpdate;
	private final String updateMessage;
	/**
	 * Compared with the file length to decide whether the package is already on disk; also the
	 * fallback download length.
	 */
	private final long size;
	private final String url;
	/**
	 * Names the package file in the download directory.
	 */
	private final String versionName;

	/**
	 * @param currentVersion 当前应用的版本号；是否有新版本由服务器判定，更新器不再比较
	 */
	public UpdateInfo(boolean mustUpdate, boolean silentUpdate, String updateMessage, long size, String url,
			String versionName, int currentVersion) {
		this.mustUpdate = mustUpdate;
		this.silentUpdate = silentUpdate;
		this.updateMessage = updateMessage;
		this.size = size;
		this.url = url;
		this.versionName = versionName;
	}

	public boolean isMustUpdate() {
		return mustUpdate;
	}

	public boolean isSilentUpdate() {
		return silentUpdate;
	}

	public String getUpdateMessage() {
		return updateMessage;
	}

	/** 安装包字节数，未知时 ≤ 0 */
	public long getSize() {
		return size;
	}

	public String getUrl() {
		return url;
	}

	public String getVersionName() {
		return versionName;
	}
}
