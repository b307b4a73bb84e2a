/*
 * Gson-mapped result of an update check describing the latest client build: version name, download
 * link and size, release notes and two flags. Both flags arrive as ints and read as true only when
 * equal to 1, so 0 or 2 both mean false. UpdateManager.toUpdateInfo turns this entity into the
 * UpdateInfo that the update controller works with.
 */
package com.bk.android.time.update;

import com.bk.android.time.entity.BaseDataEntity;
import com.google.gson.annotations.SerializedName;

public final class ClientInfo extends BaseDataEntity {
	private static final long serialVersionUID = 7833235030508907871L;

	@SerializedName("version_name")
	private String updateVersionName;

	@SerializedName("version_code")
	private int updateVersion;

	@SerializedName("up_slient")
	private int silenceUpdate;

	@SerializedName("must_update_flag")
	private int mustUpdate;

	@SerializedName("download_url")
	private String updateURL;

	@SerializedName("download_size")
	private long size;

	@SerializedName("whatsnew")
	private String updateMessage = "暂无";

	@SerializedName("released_datetime")
	private long time;
	

	public String getUpdateVersionName() {
		return updateVersionName;
	}

	public String getUpdateURL() {
		return updateURL;
	}

	public boolean isMustUpdate() {
		return mustUpdate == 1;
	}

	public String getUpdateMessage() {
		return updateMessage;
	}

	public boolean isSilenceUpdate() {
		return silenceUpdate == 1;
	}

	public long getSize() {
		return size;
	}
}
