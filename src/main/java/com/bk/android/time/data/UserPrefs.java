/*
 * Static accessors for the logged-in user's account data and per-user settings, each a key in the
 * shared PreferenceStore under the type PREFERENCE_TYPE_USER. String fields read as an empty
 * string when unset. Ints are stored as longs and narrowed when read, and each flag getter
 * supplies its own default. Login state depends on the user id alone: storing "000000" as the id
 * makes isLoggedIn false.
 */
package com.bk.android.time.data;

import com.bk.android.dao.PreferenceStore;
import com.bk.android.time.data.dao.DBPreferencesProvider;

/**
 * The user's account data and per-user settings, kept in the app's key-value store. The user id
 * is "000000" while no user is logged in.
 */
public class UserPrefs {
	private static final String TYPE = "PREFERENCE_TYPE_USER";
	/**
	 * Default for KEY_USER_ID; isLoggedIn is false exactly when the stored id equals this value.
	 */
	private static final String NO_USER = "000000";

	/**
	 * Fetched from DBPreferencesProvider on every call instead of being held in a field.
	 */
	private static PreferenceStore store() {
		return DBPreferencesProvider.getPreferences();
	}

	private static String get(String key, String defValue) {
		return store().getString(key, TYPE, defValue);
	}

	private static void put(String key, String value) {
		store().putString(key, value, TYPE);
	}

	private static int getInt(String key, int defValue) {
		// The cast keeps the low 32 bits, so a stored long outside int range wraps; for example
		// 2147483648 reads as -2147483648. Values written through putInt always fit.
		return (int) store().getLong(key, TYPE, defValue);
	}

	private static void putInt(String key, int value) {
		// An int widens to a long without loss, so reading it back through getInt returns the same
		// number.
		store().putLong(key, value, TYPE);
	}

	private static boolean getBoolean(String key, boolean defValue) {
		return store().getBoolean(key, TYPE, defValue);
	}

	private static void putBoolean(String key, boolean value) {
		store().putBoolean(key, value, TYPE);
	}

	public static String getUserId() {
		return get("KEY_USER_ID", NO_USER);
	}

	public static void setUserId(String userId) {
		put("KEY_USER_ID", userId);
	}

	public static boolean isLoggedIn() {
		// With nothing stored, getUserId returns "000000" and this is false; with an id such as
		// "12345" it is true.
		return !NO_USER.equals(getUserId());
	}

	public static String getToken() {
		return get("KEY_TOKEN", "");
	}

	public static void setToken(String token) {
		put("KEY_TOKEN", token);
	}

	public static String getName() {
		return get("KEY_NAME", "");
	}

	public static void setName(String name) {
		put("KEY_NAME", name);
	}

	public static String getUserIcon() {
		return get("KEY_USER_ICON", "");
	}

	public static void setUserIcon(String icon) {
		put("KEY_USER_ICON", icon);
	}

	public static String getPhone() {
		return get("KEY_PHONE", "");
	}

	public static void setPhone(String phone) {
		put("KEY_PHONE", phone);
	}

	public static void setUid(String uid) {
		put("KEY_UID", uid);
	}

	public static void setRole(int role) {
		putInt("KEY_ROLE", role);
	}

	public static int getLevel() {
		return getInt("KEY_LEVEL", 0);
	}

	public static void setLevel(int level) {
		putInt("KEY_LEVEL", level);
	}

	public static int getExperience() {
		return getInt("KEY_EXPERIENCE", 0);
	}

	public static void setExperience(int experience) {
		putInt("KEY_EXPERIENCE", experience);
	}

	public static int getPoint() {
		return getInt("KEY_POINT", 0);
	}

	public static void setPoint(int point) {
		putInt("KEY_POINT", point);
	}

	/**
	 * 1 once the user has signed in today.
	 */
	public static int getSignFlag() {
		return getInt("KEY_SIGN_FLAG", 0);
	}

	public static void setSignFlag(int flag) {
		putInt("KEY_SIGN_FLAG", flag);
	}

	public static boolean isSigned() {
		// Only exactly 1 counts as signed; the default 0 and every other value read as not signed.
		return getSignFlag() == 1;
	}

	/**
	 * 1 while the user has no icon of their own.
	 */
	public static int getDefaultIconFlag() {
		// Defaults to 1, so a user with nothing stored counts as having no icon of their own.
		return getInt("KEY_DEFAULT_ICON_FLAG", 1);
	}

	public static void setDefaultIconFlag(int flag) {
		putInt("KEY_DEFAULT_ICON_FLAG", flag);
	}

	public static boolean isShowAppList() {
		// Defaults to true until setShowAppListFlag stores false.
		return getBoolean("KEY_SHOW_APP_LIST", true);
	}

	public static void setShowAppListFlag(boolean show) {
		putBoolean("KEY_SHOW_APP_LIST", show);
	}

	/**
	 * Whether a locked collection first shows its price and asks before unlocking.
	 */
	public static boolean isShowImageTip() {
		// Defaults to true, so the tip shows until setShowImageTip(false) is stored.
		return getBoolean("KEY_SHOW_IMAGE_TIP", true);
	}

	public static void setShowImageTip(boolean show) {
		putBoolean("KEY_SHOW_IMAGE_TIP", show);
	}
}
