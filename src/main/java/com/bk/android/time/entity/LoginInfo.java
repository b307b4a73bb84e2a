/*
 * The result of a login: the user's id and session token. UserInfo extends it with the profile
 * fields.
 */
package com.bk.android.time.entity;

public class LoginInfo extends BaseDataEntity {
	private static final long serialVersionUID = 3905528731473069414L;

	private String userId;

	private String token;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getToken() {
		return token;
	}
}
