/*
 * Manages the signed-in account: it starts auto, QQ, user-info, sign-in, nickname, icon and
 * upload-token requests, stores each request key in its own field, and routes results in
 * onDataResult by comparing keys. The profile is persisted through UserPrefs and read back as a
 * fresh UserInfo. A successful login stores id and token, fetches user info and broadcasts a
 * login-state change. An icon change runs uploadImage, then ImageUploadHandler, then
 * modifyUserIcon with the uploaded key, and its result saves the returned profile and broadcasts
 * the change.
 */
package com.bk.android.time.model.lightweight;

import android.content.Intent;

import com.bk.android.data.DataResult;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.request.net.AutoLoginRequest;
import com.bk.android.time.data.request.net.GetImageUploadTokenRequest;
import com.bk.android.time.data.request.net.LoginByQQRequest;
import com.bk.android.time.data.request.net.ModifyNicknameRequest;
import com.bk.android.time.data.request.net.ModifyUserIconRequest;
import com.bk.android.time.data.request.net.SignInRequest;
import com.bk.android.time.data.request.net.UserInfoRequest;
import com.bk.android.time.entity.LoginInfo;
import com.bk.android.time.entity.LoginInfoData;
import com.bk.android.time.entity.SimpleData;
import com.bk.android.time.entity.UserInfo;
import com.bk.android.time.entity.UserInfoData;
import com.bk.android.time.model.BaseModel;
import com.bk.android.time.util.ToastUtil;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

public class UserAccountModel extends BaseModel {
	public static String appId = "10066";
	public static String channelId = "10057";
	private String refreshRequestId;
	private String userInfoRequestId;
	private String saveUserInfoRequestId;
	private String iconRequestId;
	private String nicknameRequestId;
	private String signInRequestId;
	private String autoLoginRequestId;
	private String qqLoginRequestId;
	private String uploadTokenRequestId;
	private String ignoredRequestId;
	/**
	 * Package-private so ImageUploadHandler can report failures under it; each uploadImage call
	 * overwrites it.
	 */
	String uploadTag;

	private void notifyUserDataChanged() {
		notifyDataGroupChanged("USER_DATA_GROUP_KEY");
	}

	/**
	 * Delegates to saveUserInfo, so null resets the profile as described there.
	 */
	public void setUserInfo(UserInfo userInfo) {
		saveUserInfo(userInfo);
	}

	// 重新声明，使同包的上传回调可以通知上传失败
	@Override
	protected void onRunnableProgress(Runnable runnable, String requestId,
			int progress) {
		super.onRunnableProgress(runnable, requestId, progress);
	}

	@Override
	protected void onRunnableResult(Runnable runnable, String requestId,
			Object result) {
		// A sign-in result on this path shows the server message as a toast and is still passed to
		// the base model.
		if (isSignInRequest(requestId)) {
			SimpleData simpleData = (SimpleData) result;
			ToastUtil.showShortToast(getContext(), simpleData.getMessage());
		}
		super.onRunnableResult(runnable, requestId, result);
	}

	@Override
	protected void onDataResult(String requestId, Object result,
			DataResult<?> dataResult) {
		// The first matching key wins, and every branch still falls through to the base model at
		// the end; a null requestId throws on the first equals.
		if (isUserInfoRequest(requestId)) {
			setUserInfo(((UserInfoData) result).getData());
		} else if (isSaveUserInfoRequest(requestId)) {
			saveUserInfo(((UserInfoData) result).getData());
		} else if (requestId.equals(ignoredRequestId)) {
			// 无需处理
		} else if (requestId.equals(refreshRequestId)) {
			// Listeners of a refresh receive the inner UserInfo instead of the wrapper.
			result = ((UserInfoData) result).getData();
		} else if (isIconRequest(requestId)) {
			// The server returns the updated profile, which is saved before the login-state
			// broadcast.
			setUserInfo(((UserInfoData) result).getData());
			getContext().sendBroadcast(
					new Intent("com.lectek.android.action.ACTION_USER_LOGIN_STATE_CHANGE"));
		} else if (isSignInRequest(requestId)) {
			// The sign flag is set locally without refetching the profile.
			UserPrefs.setSignFlag(1);
			SimpleData simpleData = (SimpleData) result;
			ToastUtil.showShortToast(getContext(), simpleData.getMessage());
		} else if (requestId.equals(autoLoginRequestId)
				|| isQqLoginRequest(requestId)) {
			// Auto and QQ logins both store id and token first, so the following user-info request
			// runs as the new user; its result arrives later through the user-info branch.
			LoginInfo loginInfo = ((LoginInfoData) result).getData();
			UserPrefs.setUserId(loginInfo.getUserId());
			UserPrefs.setToken(loginInfo.getToken());

			requestUserInfo();
			getContext().sendBroadcast(
					new Intent("com.lectek.android.action.ACTION_USER_LOGIN_STATE_CHANGE"));
		}
		super.onDataResult(requestId, result, dataResult);
	}

	public void loginByQQ(String openId, String accessToken) {
		LoginByQQRequest request = new LoginByQQRequest(accessToken, openId);
		qqLoginRequestId = request.getRequestKey();
		startRequest(request);
	}

	public void uploadImage(String filePath, String fileName, String uploadToken) {
		// A new UploadManager per upload; its hash code string becomes the tag for this upload.
		Configuration config = new Configuration.Builder().build();
		UploadManager uploadManager = new UploadManager(config);
		uploadTag = uploadManager.hashCode() + "";
		// Runs asynchronously; ImageUploadHandler calls modifyUserIcon with the completed key on
		// success.
		uploadManager.put(filePath, fileName, uploadToken,
				new ImageUploadHandler(this), null);
	}

	/**
	 * Only local state is reset and broadcast; no server request is sent.
	 */
	public void logout() {
		setUserInfo(null);
		getContext().sendBroadcast(
				new Intent("com.lectek.android.action.ACTION_USER_LOGIN_STATE_CHANGE"));
	}

	public void saveUserInfo(UserInfo userInfo) {
		// null resets the user to defaults: user id "000000", role 1, default icon flag 1,
		// counters 0, other strings empty. Role and uid are written only here. The token is left unchanged in both branches.
		if (userInfo == null) {
			UserPrefs.setName("");
			UserPrefs.setUserIcon("");
			UserPrefs.setPhone("");
			UserPrefs.setUserId("000000");
			UserPrefs.setUid("");
			UserPrefs.setRole(1);
			UserPrefs.setLevel(0);
			UserPrefs.setExperience(0);
			UserPrefs.setPoint(0);
			UserPrefs.setSignFlag(0);
			UserPrefs.setDefaultIconFlag(1);
		} else {
			UserPrefs.setUserId(userInfo.getUserId());
			UserPrefs.setName(userInfo.getName());
			UserPrefs.setUserIcon(userInfo.getUserIcon());
			UserPrefs.setPhone(userInfo.getPhone());
			UserPrefs.setLevel(userInfo.getLevel());
			UserPrefs.setExperience(userInfo.getExperience());
			UserPrefs.setPoint(userInfo.getPoint());
			UserPrefs.setSignFlag(userInfo.getSignFlag());
			UserPrefs.setDefaultIconFlag(userInfo.getDefaultIconFlag());
		}
		// Listeners of the user data group are notified for both reset and update.
		notifyUserDataChanged();
	}

	public boolean isAutoLoginRequest(String requestId) {
		return requestId.equals(autoLoginRequestId);
	}

	public void signIn() {
		SignInRequest request = new SignInRequest();
		signInRequestId = request.getRequestKey();
		startRequest(request);
	}

	public boolean isSignInRequest(String requestId) {
		return requestId.equals(signInRequestId);
	}

	/**
	 * The token result gets no special handling in onDataResult; isUploadTokenRequest identifies
	 * it in the base handling.
	 */
	public void requestUploadToken() {
		GetImageUploadTokenRequest request = new GetImageUploadTokenRequest();
		uploadTokenRequestId = request.getRequestKey();
		startRequest(request);
	}

	/**
	 * The result is not routed in onDataResult, so the saved name is not updated here.
	 */
	public void modifyNickname(String nickname) {
		ModifyNicknameRequest request = new ModifyNicknameRequest(nickname);
		nicknameRequestId = request.getRequestKey();
		startRequest(request);
	}

	/**
	 * A successful result is handled like a QQ login.
	 */
	public void autoLogin() {
		AutoLoginRequest request = new AutoLoginRequest();
		autoLoginRequestId = request.getRequestKey();
		startRequest(request);
	}

	public boolean isNicknameRequest(String requestId) {
		return requestId.equals(nicknameRequestId);
	}

	/**
	 * Builds a new snapshot from UserPrefs on each call; uid, role and token are not included.
	 */
	public UserInfo getCurrentUserInfo() {
		UserInfo userInfo = new UserInfo();
		userInfo.setUserId(UserPrefs.getUserId());
		userInfo.setName(UserPrefs.getName());
		userInfo.setUserIcon(UserPrefs.getUserIcon());
		userInfo.setPhone(UserPrefs.getPhone());
		userInfo.setExperience(UserPrefs.getExperience());
		userInfo.setPoint(UserPrefs.getPoint());
		userInfo.setLevel(UserPrefs.getLevel());
		userInfo.setSignFlag(UserPrefs.getSignFlag());
		userInfo.setDefaultIconFlag(UserPrefs.getDefaultIconFlag());
		return userInfo;
	}

	/**
	 * The argument is the upload key passed in by ImageUploadHandler.
	 */
	public void modifyUserIcon(String imgPath) {
		ModifyUserIconRequest request = new ModifyUserIconRequest(imgPath);
		iconRequestId = request.getRequestKey();
		startRequest(request);
	}

	public boolean isIconRequest(String requestId) {
		return requestId.equals(iconRequestId);
	}

	public boolean isUploadTokenRequest(String requestId) {
		return requestId.equals(uploadTokenRequestId);
	}

	public boolean isSaveUserInfoRequest(String requestId) {
		return requestId.equals(saveUserInfoRequestId);
	}

	public void requestUserInfo() {
		UserInfoRequest request = new UserInfoRequest();
		userInfoRequestId = request.getRequestKey();
		startRequest(request);
	}

	public boolean isUserInfoRequest(String requestId) {
		return requestId.equals(userInfoRequestId);
	}

	public boolean isQqLoginRequest(String requestId) {
		return requestId.equals(qqLoginRequestId);
	}

	/**
	 * Matches the tag of the latest upload, under which failed uploads report progress.
	 */
	public boolean isUploadRequest(String requestId) {
		return requestId.equals(uploadTag);
	}
}
