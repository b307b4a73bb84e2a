/*
 * Fetches the server value stored under CLIENT_SHOW_RECOMMEND_APP_FLAG and maps it onto the stored
 * show-app-list preference, then hands the result to the base model.
 */
package com.bk.android.time.model.lightweight;

import com.bk.android.data.DataResult;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.request.net.GetValueFromCacheRequest;
import com.bk.android.time.entity.SimpleData;
import com.bk.android.time.model.BaseModel;

public class RecommendAppFlagModel extends BaseModel{
	
	private String requestId;
	
	@Override
	protected void onDataResult(String requestId, Object result,
			DataResult<?> dataResult) {
		if(isRecommendAppFlagRequest(requestId)){
			SimpleData data = (SimpleData) result;
			// "0" turns the app list on and "1" turns it off; any other value, including null,
			// leaves the preference unchanged.
			if("0".equals(data.getData())){
				UserPrefs.setShowAppListFlag(true);
			}else if("1".equals(data.getData())){
				UserPrefs.setShowAppListFlag(false);
			}
		}
		// Called for every request so results still reach the base handling after the flag is
		// stored.
		super.onDataResult(requestId, result, dataResult);
	}
	
	public void loadRecommendAppFlag(){
		GetValueFromCacheRequest request = new GetValueFromCacheRequest("CLIENT_SHOW_RECOMMEND_APP_FLAG");
		requestId = request.getRequestKey();
		startRequest(request);
	}
	
	public boolean isRecommendAppFlagRequest(String requestId){
		return requestId.equals(this.requestId);
	}
	
}
