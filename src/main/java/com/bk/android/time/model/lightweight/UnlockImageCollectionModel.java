/*
 * Keeps a single shared set of unlocked image collection ids, backed by one comma-separated string
 * in the preference store. The first lookup reads the stored string into memory. ensureLoaded also
 * asks the server for the user's list when logged in, and that result adds its ids in memory and
 * overwrites the stored string. unlock adds one id in memory and appends it to the stored string.
 */
package com.bk.android.time.model.lightweight;

import android.text.TextUtils;

import com.bk.android.dao.PreferenceStore;
import com.bk.android.data.DataResult;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.dao.DBPreferencesProvider;
import com.bk.android.time.data.request.net.UnlockImageCollectionListRequest;
import com.bk.android.time.entity.UnlockImageCollectionListData;
import com.bk.android.time.model.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;

public class UnlockImageCollectionModel extends BaseModel{

	private String currentRequestId;
	private static UnlockImageCollectionModel instance;
	/**
	 * Used as a set: every value is 1 and only keys are read.
	 */
	private HashMap<String, Integer> unlockedIds = new HashMap<String, Integer>();
	/**
	 * Set once stored ids are read or a server list arrives; guards the lazy load in isUnlocked
	 * and ensureLoaded.
	 */
	private boolean loaded;

	private UnlockImageCollectionModel() {

	}

	/**
	 * Records in storage that a server list has been received, under the same preference type as
	 * the ids.
	 */
	public static void setInitialized(boolean value) {
		getPreferences().putBoolean("KEY_INIT", value,
				"PREFERENCE_TYPE_UNLOCK_DATA");
	}

	public static UnlockImageCollectionModel getInstance() {
		if (instance == null) {
			instance = new UnlockImageCollectionModel();
		}
		return instance;
	}

	private void loadUnlockedIds() {
		String[] ids = getStoredIds();
		for (String id : ids) {
			unlockedIds.put(id, 1);
		}
		loaded = true;
	}

	private String readStoredIds() {
		return getPreferences().getString("KEY_IMAGE_COLLECTION_ID",
				"PREFERENCE_TYPE_UNLOCK_DATA", "");
	}

	private boolean isCurrentRequest(String requestId) {
		return requestId.equals(currentRequestId);
	}

	private String[] getStoredIds() {
		String ids = readStoredIds();
		// A null or empty string gives no ids; "3,7" gives ["3","7"], and an id appended twice
		// appears twice.
		return !TextUtils.isEmpty(ids) ? ids.split(",") : new String[0];
	}

	private static PreferenceStore getPreferences() {
		return DBPreferencesProvider.getPreferences();
	}

	@Override
	protected void onRunnableProgress(Runnable runnable, String requestId,
			int progress) {
		// Progress and result callbacks for the server list request stop here; only onDataResult
		// handles it.
		if (!isCurrentRequest(requestId)) {
			super.onRunnableProgress(runnable, requestId, progress);
		}
	}

	@Override
	protected void onRunnableResult(Runnable runnable, String requestId,
			Object result) {
		if (!isCurrentRequest(requestId)) {
			super.onRunnableResult(runnable, requestId, result);
		}
	}

	@Override
	protected void onDataResult(String requestId, Object result,
			DataResult<?> dataResult) {
		if (isCurrentRequest(requestId)) {
			UnlockImageCollectionListData data = (UnlockImageCollectionListData) result;
			// A null result leaves loaded and the stored flag untouched.
			if (result != null) {
				// A null list still marks loaded and initialized but keeps the stored ids; an
				// empty list also keeps them, since saveStoredIds ignores an empty string.
				if (data.getData() != null) {
					ArrayList<String> entityList = data.getData();
					StringBuilder sb = new StringBuilder();
					for (String id : entityList) {
						// The map is not cleared, so ids read from storage earlier stay unlocked
						// in memory even if the server list omits them.
						unlockedIds.put(id, 1);
						if (sb.length() > 0) {
							sb.append(',');
						}
						sb.append(id);
					}
					saveStoredIds(sb.toString());
				}
				loaded = true;
				setInitialized(true);
			}
		} else {
			// The base handler never sees this model's own server list result.
			super.onDataResult(requestId, result, dataResult);
		}
	}

	public boolean isUnlockedId(int id) {
		// The number is looked up as its decimal string, e.g. 42 as "42".
		return isUnlocked("" + id);
	}

	public boolean isUnlocked(String id) {
		if (!loaded) {
			loadUnlockedIds();
		}
		return unlockedIds.containsKey(id);
	}

	/**
	 * Does nothing once loaded is set, so if isUnlocked ran first no server request is sent.
	 */
	public void ensureLoaded() {
		if (!loaded) {
			loadUnlockedIds();
			// The user's unlocked ids are read from the server too; its list replaces the stored one.
			if (UserPrefs.isLoggedIn()) {
				UnlockImageCollectionListRequest request = new UnlockImageCollectionListRequest();
				currentRequestId = request.getRequestKey();
				startRequest(request);
			}
		}
	}

	public void unlock(String id) {
		// Null or empty ids are ignored.
		if (!TextUtils.isEmpty(id)) {
			unlockedIds.put(id, 1);

			// Appends to the stored string rather than rebuilding it from the map: stored "3" plus
			// unlock("7") writes "3,7", and unlocking an id again appends a duplicate.
			StringBuilder sb = new StringBuilder(readStoredIds());

			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(id);

			getPreferences().putString("KEY_IMAGE_COLLECTION_ID", sb.toString(),
					"PREFERENCE_TYPE_UNLOCK_DATA");

			// Only unlock notifies this group; a server list result does not.
			notifyDataGroupChanged("DATA_GROUP_UNLOCK_KEY");
		}
	}

	public void saveStoredIds(String value) {
		// An empty value is skipped, so the stored ids can never be cleared through this method.
		if (!TextUtils.isEmpty(value)) {
			getPreferences().putString("KEY_IMAGE_COLLECTION_ID", value,
					"PREFERENCE_TYPE_UNLOCK_DATA");
		}
	}

}
