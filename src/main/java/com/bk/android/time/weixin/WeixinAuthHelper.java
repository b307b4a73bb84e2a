package com.bk.android.time.weixin;

import android.content.Context;

import com.bk.android.share.BaseShareHelper;
import com.bk.android.share.ShareMediaData;
import com.bk.android.share.WebpageShareData;
import com.tencent.mm.sdk.modelmsg.f;

import java.util.UUID;

public class WeixinAuthHelper extends BaseShareHelper {
	private static WeixinAuthHelper instance;
	/** The state of the auth request sent last, until its response is checked. */
	private static String authState;

	/**
	 * Created lazily on the first call. It holds the application context, never the caller's.
	 */
	public static WeixinAuthHelper getInstance(Context context) {
		if (instance == null) {
			instance = new WeixinAuthHelper(context.getApplicationContext());
		}
		return instance;
	}
	private WeixinAuthHelper(Context context) {
		super(context);
	}

	private void init() {

	}

	@Override
	protected String getAppId() {
		return "YOUR_WECHAT_APP_ID";
	}

	/**
	 * Builds the URL that exchanges an authorization code for a token. The code is inserted as
	 * given, without URL encoding.
	 */
	public String getAccessTokenUrl(String code) {
		return String.format(
				apiHost() + "sns/oauth2/access_token?"
						+ "appid=%s&secret=%s&code=%s&grant_type=authorization_code",
				"YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code);
	}

	/**
	 * The system property weixin.api.url, when set, names WeChat's API host instead: a run on this
	 * machine points it at its own server, e.g. "http://127.0.0.1:8080/".
	 */
	private static String apiHost() {
		return System.getProperty("weixin.api.url", "https://api.weixin.qq.com/");
	}

	public String getUserInfoUrl(String accessToken, String openId) {
		return String.format(
				apiHost() + "sns/userinfo?access_token=%s&openid=%s",
				accessToken, openId);
	}

	public void shareImage(String title, String mediaDescription,
			String mediaImgUrl, boolean session) {
		// Text over 40 chars is cut to 38 plus an ellipsis, so 41 chars become 39. Descriptions
		// over 70 chars become 69.
		if (title != null && title.length() > 40) {
			title = title.substring(0, 38) + "\u2026";
		}
		if (mediaDescription != null
				&& mediaDescription.length() > 70) {
			mediaDescription = mediaDescription
					.substring(0, 68) + "\u2026";
		}

		ShareMediaData shareData = new ShareMediaData(title,
				mediaDescription, true);
		shareData.setImagePath(mediaImgUrl);
		shareData.setSession(session);
		// Goes to the inherited ShareMediaData overload.
		shareImage(shareData);
		init();
	}

	public void shareUrl(String title, String description, byte[] thumbData,
			String mediaUrl, boolean session) {
		if (title != null && title.length() > 40) {
			title = title.substring(0, 38) + "\u2026";
		}
		if (description != null && description.length() > 70) {
			description = description.substring(0, 68)
					+ "\u2026";
		}
		WebpageShareData shareData = new WebpageShareData(mediaUrl, title,
				description, session);
		shareData.setThumbData(thumbData);
		shareWebpage(shareData);
		init();
	}

	/**
	 * Sends an auth request through the inherited api, with a random state that its response must
	 * carry back.
	 */
	public void requestAuth() {
		f req = new f();
		req.c = "snsapi_userinfo";
		authState = UUID.randomUUID().toString();
		req.d = authState;
		api.a(req);
	}

	/**
	 * Whether state is that of the auth request sent last; true once per request.
	 */
	public static boolean checkAuthState(String state) {
		boolean matches = authState != null && authState.equals(state);
		if (matches) {
			authState = null;
		}
		return matches;
	}

}
