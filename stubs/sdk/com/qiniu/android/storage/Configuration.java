// Stand-in for the Qiniu upload SDK's configuration: the upload address, from the system property qiniu.upload.url, else the API server's (api.base.url) "upload".
package com.qiniu.android.storage;

public final class Configuration {
	final String uploadUrl;

	private Configuration(Builder builder) {
		uploadUrl = builder.uploadUrl;
	}

	public static class Builder {
		private String uploadUrl = System.getProperty("qiniu.upload.url", System.getProperty("api.base.url") + "upload");

		public Configuration build() {
			return new Configuration(this);
		}
	}
}
