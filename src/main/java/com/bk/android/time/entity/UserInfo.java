/*
 * The full user profile. To the login's id and token it adds the name, icon URL, phone, level,
 * experience, points, two flags and the invite code. Unlike most entities here, every one of its
 * own fields has a setter as well as a getter, so a profile held in memory can be changed in
 * place.
 */
package com.bk.android.time.entity;

/**
 * The user's profile. signFlag is 1 once the user has signed in today; defaultIconFlag is 1 while
 * the user has no icon of their own; code is the user's invite code.
 */
public class UserInfo extends LoginInfo {
	private static final long serialVersionUID = -1760427780152913462L;

	private String name;

	private String userIcon;

	private String phone;

	private int level;

	private int experience;

	/**
	 * The user's points balance, which is what unlocking a collection spends; it is separate from
	 * experience.
	 */
	private int point;

	private int signFlag;

	private int defaultIconFlag;

	/**
	 * This is read from the data object, not the reply envelope, so it does not clash with the
	 * code field of BaseEntity.
	 */
	private String code;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getExperience() {
		return experience;
	}

	public void setExperience(int experience) {
		this.experience = experience;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public int getSignFlag() {
		return signFlag;
	}

	public void setSignFlag(int signFlag) {
		this.signFlag = signFlag;
	}

	public int getDefaultIconFlag() {
		return defaultIconFlag;
	}

	public void setDefaultIconFlag(int defaultIconFlag) {
		this.defaultIconFlag = defaultIconFlag;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
