/*
 * A reply whose data holds the token and key prefix for uploads.
 */
package com.bk.android.time.entity;

public class ImageUploadInfoData extends BaseEntity<ImageUploadInfo> {
	private static final long serialVersionUID = -5046718396013942271L;
}
