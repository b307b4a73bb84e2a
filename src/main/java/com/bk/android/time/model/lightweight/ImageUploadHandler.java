/*
 * Receives the completion of an image upload: on success it asks the owning account model to set
 * the uploaded key as the user icon, otherwise it reports the failure back to that model.
 */
package com.bk.android.time.model.lightweight;

import com.bk.android.util.Logger;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class ImageUploadHandler implements UpCompletionHandler {

	final UserAccountModel owner;

	ImageUploadHandler(UserAccountModel owner) {
		this.owner = owner;
	}

	@Override
	public void complete(String key, ResponseInfo info, JSONObject response) {
		Logger.info("qiniu", key + ",\r\n " + info + ",\r\n " + response);
		if (info != null && info.isOK()) {
			owner.modifyUserIcon(key);
		} else {
			// A null info also counts as failure; progress 1 is reported under the owner's current
			// upload tag, which isUploadRequest matches.
			owner.onRunnableProgress(null, owner.uploadTag, 1);
		}
	}

}
