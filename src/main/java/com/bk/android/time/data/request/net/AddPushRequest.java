/*
 * Sends one event count for a push notice to the server's content.dataPush.addAmount call and
 * returns the reply as SimpleData. The request carries only the push id and the event name. It
 * needs no login, is not tied to a user, and builds its cache key from both values.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.SimpleData;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Counts one event of a push notice on the server: eventName is "display_amount_add_one" or
 * "click_amount_add_one".
 */
public class AddPushRequest extends AbsNetDataRequest {
	private static final long serialVersionUID = 6349114583719932804L;

	private int mPushId;
	private String mEventName;

	public AddPushRequest(int pushId, String eventName) {
		mPushId = pushId;
		mEventName = eventName;
	}

	@Override
	protected Serializable loadData(Context context) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("pushId", mPushId);
		params.put("eventName", mEventName);
		// The reply is parsed as SimpleData, whose data is a plain string.
		return fetchData(new RequestData("content.dataPush.addAmount", params), SimpleData.class);
	}

	@Override
	protected boolean requiresLogin() {
		return false;
	}

	@Override
	protected boolean isUserScoped() {
		return false;
	}

	@Override
	protected String getCacheKeyBase() {
		return buildCacheKey(this, mPushId, mEventName);
	}
}
