/*
 * Login data under its own serializable type; it adds no fields.
 */
package com.bk.android.time.entity;

public class UserInfoData extends LoginInfoData {
	private static final long serialVersionUID = 6097322815546027139L;
}
