/*
 * Fetches push messages from the server, shows at most one that was not shown before, and reports
 * display and click events back. Two preference values under PREFERENCE_TYPE_PUSH_DATA hold the
 * state: the last display time and a comma-separated list of shown push ids. onDataResult
 * throttles by the interval the server sends, measured against the last display time, then picks
 * the first push whose id is not in the list. reportDisplay records the time and the id that those
 * checks read later.
 */
package com.bk.android.time.model.lightweight;

import android.text.TextUtils;

import com.bk.android.data.DataResult;
import com.bk.android.time.data.dao.DBPreferencesProvider;
import com.bk.android.time.data.request.net.AddPushRequest;
import com.bk.android.time.data.request.net.GetPushMsgRequest;
import com.bk.android.time.entity.PushMsgInfo;
import com.bk.android.time.entity.PushMsgInfoList;
import com.bk.android.time.entity.PushMsgInfoListData;
import com.bk.android.time.model.BaseModel;
import com.bk.android.time.util.PushNotifier;
import com.bk.android.dao.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;

public class PushMsgModel extends BaseModel {
	private String requestKey;

	public static long getLastUpdateTime() {
		// Returns 0 when nothing is saved, so the throttle passes unless the interval exceeds the
		// current epoch millis.
		return getPreferences().getLong("KEY_PUSH_UPDATE_TIME", "PREFERENCE_TYPE_PUSH_DATA", 0L);
	}

	private void reportPushEvent(int pushId, String eventName) {
		// The event request's key is not stored, so its reply never matches isRequestKey and skips
		// the push selection.
		AddPushRequest request = new AddPushRequest(pushId, eventName);
		startRequest(request);
	}

	private static PreferenceStore getPreferences() {
		return DBPreferencesProvider.getPreferences();
	}

	/**
	 * Puts the newest id first and drops any earlier copy of it; for example, stored "5,3" and id
	 * "3" become "3,5".
	 */
	private void saveSentPushId(String pushId) {
		if (!TextUtils.isEmpty(pushId)) {
			StringBuilder sBuilder = new StringBuilder();
			sBuilder.append(pushId);
			String[] pushIds = getSentPushList();
			if (pushIds != null) {
				for (String id : pushIds) {
					if (!pushId.equals(id)) {
						sBuilder.append(",");
						sBuilder.append(id);
					}
				}
			}
			getPreferences().putString("KEY_PUSH_LIST", sBuilder.toString(), "PREFERENCE_TYPE_PUSH_DATA");
		}
	}

	/**
	 * The map stores each id as both key and value and serves only for containsKey lookups.
	 */
	private HashMap<String, String> getSentPushIds() {
		HashMap<String, String> pushIdList = new HashMap<String, String>();
		String[] pushArray = getSentPushList();
		if (pushArray != null) {
			for (String id : pushArray) {
				pushIdList.put(id, id);
			}
		}
		return pushIdList;
	}

	private String[] getSentPushList() {
		String pushIds = getPreferences().getString("KEY_PUSH_LIST", "PREFERENCE_TYPE_PUSH_DATA", "");
		// The empty check matters because splitting "" would give one empty entry instead of none.
		if (!TextUtils.isEmpty(pushIds)) {
			return pushIds.split(",");
		}
		return new String[0];
	}

	@Override
	protected void onDataResult(String key, Object data, DataResult<?> result) {
		if (isRequestKey(key)) {
			PushMsgInfoListData pushInfoData = (PushMsgInfoListData) data;
			if (pushInfoData != null && pushInfoData.getData() != null
					&& pushInfoData.getData().getList() != null) {
				PushMsgInfoList listInfo = pushInfoData.getData();
				String interval = listInfo.getInterval();
				// Without an interval from the server, no push is shown.
				if (TextUtils.isEmpty(interval)) {
					return;
				}
				try {
					// The interval is taken as milliseconds. For example, "3600000" with the last
					// display 600000 ms ago returns without showing anything, and a value that is
					// not a number returns as well. Each early return here also leaves before
					// super.onDataResult runs.
					long intervalMillis = Long.valueOf(interval);
					long lastUptTime = getLastUpdateTime();
					if (System.currentTimeMillis() - lastUptTime < intervalMillis) {
						return;
					}
				} catch (Exception e) {
					return;
				}
				ArrayList<PushMsgInfo> pushInfoList = listInfo.getList();
				if (pushInfoList != null && pushInfoList.size() > 0) {
					HashMap<String, String> sentPushList = getSentPushIds();
					PushMsgInfo selPush = null;
					// 取第一条未展示过的推送
					for (PushMsgInfo pushInfo : pushInfoList) {
						// Ids are compared as decimal strings, the same form saveSentPushId
						// stores.
						if (!sentPushList.containsKey(""
								+ pushInfo.getId())) {
							selPush = pushInfo;
							break;
						}
					}
					// Showing a push does not record it; only reportDisplay adds its id and time,
					// so a push that is shown but never reported can be picked again.
					if (selPush != null) {
						PushNotifier.showNotice(getContext(), selPush);
					}
				}
			}
		}
		super.onDataResult(key, data, result);
	}

	public void loadPushMessages() {
		GetPushMsgRequest request = new GetPushMsgRequest();
		requestKey = request.getRequestKey();
		startRequest(request);
	}

	public void reportClick(int pushId) {
		reportPushEvent(pushId, "click_amount_add_one");
	}

	public void saveUpdateTime(long time) {
		getPreferences().putLong("KEY_PUSH_UPDATE_TIME", time, "PREFERENCE_TYPE_PUSH_DATA");
	}

	public boolean isRequestKey(String key) {
		return key.equals(requestKey);
	}

	/**
	 * Reports the display, then stores the time that drives the throttle, then adds the id to the
	 * shown list.
	 */
	public void reportDisplay(PushMsgInfo pushInfo) {
		reportPushEvent(pushInfo.getId(),
				"display_amount_add_one");
		saveUpdateTime(System.currentTimeMillis());
		saveSentPushId(""
				+ pushInfo.getId());
	}
}
