// Stand-in for the Qiniu upload SDK's configuration: the upload address, from the system property qiniu.upload.url.
package com.qiniu.android.storage;

public final class Configuration {
	final String uploadUrl;

	private Configuration(Builder builder) {
		uploadUrl = builder.uploadUrl;
	}

	public static class Builder {
		private String uploadUrl = System.getProperty("qiniu.upload.url");

		public Configuration build() {
			return new Configuration(this);
		}
	}
}
