/*
 * Values the server gives for an image upload: a token and a key prefix, both read-only.
 */
package com.bk.android.time.entity;

public class ImageUploadInfo extends BaseDataEntity {
	private static final long serialVersionUID = -8103349176529316617L;

	private String keyPrefix;

	private String token;

	public String getKeyPrefix() {
		return keyPrefix;
	}

	public String getToken() {
		return token;
	}
}
