/*
 * Starts the home-ad subject list request and remembers its key so results can be matched to it;
 * loading or reloading again replaces the remembered key.
 */
package com.bk.android.time.model.lightweight;

import com.bk.android.time.data.request.net.SubjectListRequest;
import com.bk.android.time.model.BaseModel;

public class HomeAdModel extends BaseModel{
	
	private String requestId;
	
	public void loadHomeAd(){
		SubjectListRequest request = new SubjectListRequest("home-ad");
		requestId = request.getRequestKey();
		startRequest(request);
	}
	
	/**
	 * Only the most recent request's key matches, and a null argument throws.
	 */
	public boolean isHomeAdRequest(String requestId){
		return requestId.equals(this.requestId);
	}
	
	public void reloadHomeAd(){
		SubjectListRequest request = new SubjectListRequest("home-ad");
		requestId = request.getRequestKey();
		startRequest(request, true);	
	}
	
	
	
}
