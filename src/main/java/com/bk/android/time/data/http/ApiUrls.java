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

	/**
	 * The system property api.base.url, when set, names the server instead: a run on this
	 * machine points the app at its own server with it, e.g. "http://127.0.0.1:8080/".
	 */
	public String getBaseUrl() {
		String local = System.getProperty("api.base.url");
		if (local != null) {
			return local;
		}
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
