/*
 * Body of the shared check task: with a network it requests common.clientversion.checkUpdates with
 * no parameters and keeps the parsed entity, otherwise the entity stays null, which the callback
 * reads as a failure. In both cases it posts UpdateCheckCallback to App's handler.
 */
package com.bk.android.time.update;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.app.App;
import com.bk.android.time.data.http.HttpDataClient;
import com.bk.android.util.NetworkUtil;

import java.util.HashMap;

final class UpdateCheckTask implements Runnable {
	ClientInfoEntity clientInfoEntity;

	@Override
	public void run() {
		if (NetworkUtil.isNetworkAvailable(App.getInstance())) {
			HashMap<String, Object> parameters = new HashMap<String, Object>();
			RequestData data = new RequestData(
					"common.clientversion.checkUpdates", parameters);
			clientInfoEntity = HttpDataClient.getInstance().request(data,
					ClientInfoEntity.class);
		}
		App.getHandler().post(new UpdateCheckCallback(this));
	}
	
	
}
