package com.bk.android.time.entity;

/**
 * A login reply. Its data is the whole user with the token, so the replies that carry a user
 * (UserInfoData: thirdlogin, adduser, user.info) read as login replies too.
 */
public class LoginInfoData extends BaseEntity<UserInfo> {
	private static final long serialVersionUID = -6834109753026584110L;
}
