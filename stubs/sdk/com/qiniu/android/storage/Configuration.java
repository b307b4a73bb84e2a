// Stand-in for the Qiniu upload SDK's configuration: the upload address, from the system property qiniu.upload.url, else "upload" at the base address of the app's own requests (ApiUrls).
package com.qiniu.android.storage;

import com.bk.android.time.data.http.ApiUrls;

public final class Configuration {
	final String uploadUrl;

	private Configuration(Builder builder) {
		uploadUrl = builder.uploadUrl;
	}

	public static class Builder {
		private String uploadUrl = System.getProperty("qiniu.upload.url", ApiUrls.getInstance().getBaseUrl() + "upload");

		public Configuration build() {
			return new Configuration(this);
		}
	}
}
