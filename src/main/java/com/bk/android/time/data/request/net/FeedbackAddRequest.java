/*
 * Posts feedback to addfeedback as a form string built by hand: content is always included, and qq
 * and mobile are added only when non-empty, each value passed through Uri.encode. It needs no
 * login, and its request key holds all three inputs.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.SimpleData;

import java.io.Serializable;

public class FeedbackAddRequest extends AbsNetDataRequest {
	private static final long serialVersionUID = 7605814647608694645L;

	private String mContent;
	private String mQQ;
	private String mNumber;

	public FeedbackAddRequest(String content, String qq, String number) {
		mContent = content;
		mQQ = qq;
		mNumber = number;
	}
	
	@Override
	protected Serializable loadData(Context context) {
		StringBuffer sb = new StringBuffer();
		// Content comes first with no leading "&", so each later field adds its own separator:
		// content "hi" and qq "1" give content=hi&qq=1.
		sb.append("content=").append(Uri.encode(mContent));
		
		if (!TextUtils.isEmpty(mQQ)) {
			sb.append("&");
			sb.append("qq=").append(Uri.encode(mQQ));
		}
		if (!TextUtils.isEmpty(mNumber)) {
			sb.append("&");
			// The number goes out under the key mobile.
			sb.append("mobile=").append(Uri.encode(mNumber));
		}
		return fetchData(new RequestData("POST", 
				sb.toString(), "addfeedback"), SimpleData.class);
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
		return buildCacheKey(this, mContent, mQQ, mNumber);
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
}
