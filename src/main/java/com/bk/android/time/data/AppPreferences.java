package com.bk.android.time.data;

import com.bk.android.dao.PreferenceStore;
import com.bk.android.time.data.dao.DBPreferencesProvider;

/**
 * Settings of the app itself, the same for every user, kept in the app's key-value store.
 */
public class AppPreferences {
	private static final String TYPE = "PREFERENCE_TYPE_APP";
	private static AppPreferences instance;

	private final PreferenceStore store = DBPreferencesProvider.getPreferences();

	public static synchronized AppPreferences getInstance() {
		if (instance == null) {
			instance = new AppPreferences();
		}
		return instance;
	}

	private boolean getBoolean(String key, boolean defValue) {
		return store.getBoolean(key, TYPE, defValue);
	}

	public boolean isNormalServer() {
		return getBoolean("KEY_NORMAL_SERVER", true);
	}

	public void setNormalServer(boolean normal) {
		store.putBoolean("KEY_NORMAL_SERVER", normal, TYPE);
	}

	/**
	 * Keeps the server switch shown in the settings from now on.
	 */
	public void showNormalServerSwitch() {
		store.putBoolean("KEY_SERVER_SWITCH_VISIBLE", true, TYPE);
	}

	public boolean isNormalServerSwitchVisible() {
		return getBoolean("KEY_SERVER_SWITCH_VISIBLE", false);
	}

	public boolean isMessagePushEnabled() {
		return getBoolean("KEY_MESSAGE_PUSH", true);
	}

	public void setMessagePushEnabled(boolean enabled) {
		store.putBoolean("KEY_MESSAGE_PUSH", enabled, TYPE);
	}

	/**
	 * Time of the newest message the user was told of, in ms.
	 */
	public long getLastMsgTime() {
		return store.getLong("KEY_LAST_MSG_TIME", TYPE, 0L);
	}

	public void setLastMsgTime(long time) {
		store.putLong("KEY_LAST_MSG_TIME", time, TYPE);
	}

	/**
	 * Notes the time of the first start, once.
	 */
	public void initGoToMarketIgnoreDate() {
		if (store.getLong("KEY_GO_TO_MARKET_IGNORE_DATE", TYPE, 0L) == 0L) {
			store.putLong("KEY_GO_TO_MARKET_IGNORE_DATE", System.currentTimeMillis(), TYPE);
		}
	}

	/**
	 * The update message the user was last shown, and whether it is to be shown.
	 */
	public void setShowUpdateInfo(String message, boolean show) {
		store.putString("KEY_SHOW_UPDATE_MESSAGE", message, TYPE);
		store.putBoolean("KEY_SHOW_UPDATE", show, TYPE);
	}

	public String getShowUpdateMessage() {
		return store.getString("KEY_SHOW_UPDATE_MESSAGE", TYPE, "");
	}
}
