package com.bk.android.time.data.http;

import com.bk.android.time.app.App;

public class ApiUrls {
	private static ApiUrls instance;

	private ApiUrls() {
		super();
	}

	public static ApiUrls getInstance() {
		if (instance == null) {
			instance = new ApiUrls();
		}
		return instance;
	}

	public String getShareInviteUrl(String inviteCode) {
		if (inviteCode == null || inviteCode.equals("000000")) {
			inviteCode = "";
		}
		return getRootUrl() + "view/shareinvitecode?uid=" + inviteCode;
	}

	public String getBaseUrl() {
		if (App.getInstance().isSupportLogin()) {
			return "http://beauty-api.example/";
		} else {
			return "http://203.0.113.10:80//";
		}
	}

	public String getApiUrl() {
		return getBaseUrl() + "apicenter/";
	}

	public String getRootUrl() {
		return getBaseUrl();
	}

	public String getFaqUrl() {
		return getRootUrl() + "view/faq";
	}
}
