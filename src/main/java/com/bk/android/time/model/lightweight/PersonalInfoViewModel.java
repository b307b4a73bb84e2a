/*
 * Backs the user center page: it fills the avatar, name, points and sign-in flag from UserPrefs,
 * opens other pages from its commands, and signs the user in. userInfoModel reports back to this
 * object. A user info reply refreshes the fields, and a sign-in reply updates the sign-in flag and
 * then asks for fresh user info, which refreshes again. An optional OnHeaderImageListener gets the
 * avatar URL on each logged-in refresh and gets null when no one is logged in.
 */
package com.bk.android.time.model.lightweight;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bk.android.binding.command.ClickCommand;
import com.bk.android.data.DataResult;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.model.BaseModel;
import com.bk.android.time.model.BaseNetDataViewModel;
import com.bk.android.time.ui.ContentStateHost;
import com.bk.android.time.ui.activiy.ActivityNavigator;
import com.lion.belle.R;

import gueei.binding.observables.BooleanObservable;
import gueei.binding.observables.IntegerObservable;
import gueei.binding.observables.ObjectObservable;
import gueei.binding.observables.StringObservable;

/**
 * 个人信息页面VM
 * 
 */
public class PersonalInfoViewModel extends BaseNetDataViewModel {
	public final StringObservable bHeadUrl = new StringObservable();
	public final ObjectObservable bName = new ObjectObservable();
	public final IntegerObservable bPoint = new IntegerObservable(0);

	public final BooleanObservable bIsLogin = new BooleanObservable(false);// 判断时候登录时候显示
	public final BooleanObservable bHadSignIn = new BooleanObservable(false);// 判断时候签到时候显示

	public final ClickCommand bSignInClickCommand = new ClickCommand() {

		@Override
		public void onClick(View v) {
			// Tapping again after signing in does nothing; otherwise the sign-in request is passed
			// to runAfterLogin.
			if (!bHadSignIn.get()) {
				runAfterLogin(new Runnable() {

					@Override
					public void run() {
						userInfoModel.signIn();
					}
				});
			}
		}
	};
	public final ClickCommand bEditInfoClickCommand = new ClickCommand() {

		@Override
		public void onClick(View v) {
			// Login state here comes from UserPrefs.isLoggedIn, while refresh decides it from the
			// stored user ID.
			if (!UserPrefs.isLoggedIn()) {
				ActivityNavigator.openLogin(getContext());
			} else {
				ActivityNavigator.openPersonInfoEdit(getContext());
			}
		}
	};

	public final ClickCommand bSettingClickCommand = new ClickCommand() {

		@Override
		public void onClick(View v) {
			ActivityNavigator.openSetting(getContext());
		}
	};

	public final ClickCommand bFeedbackClickCommand = new ClickCommand() {

		@Override
		public void onClick(View v) {
			ActivityNavigator.openFeedback(getContext());
		}
	};

	public final ClickCommand bCollectionClickCommend = new ClickCommand() {

		@Override
		public void onClick(View v) {
			ActivityNavigator.openCollection(getContext());
		}
	};

	public final ClickCommand bMessageClickCommand = new ClickCommand() {

		@Override
		public void onClick(View v) {
			ActivityNavigator.openSysMsg(getContext(), 1);
		}
	};

	// 监听头像链接变化的回调
	private OnHeaderImageListener headerImageListener;

	// 监听头像链接变化,回调接口
	public interface OnHeaderImageListener {

		/**
		 * Receives the avatar URL on a logged-in refresh, or null when refresh finds no logged-in
		 * user.
		 */
		void onHeaderImageChanged(String headerUrl);
	}

	public void setHeaderImageListener(
			OnHeaderImageListener headerImageListener) {
		// Only one listener is kept: a new call replaces the previous one, and null stops the
		// callbacks.
		this.headerImageListener = headerImageListener;
	}

	UserAccountModel userInfoModel = new UserAccountModel();

	public PersonalInfoViewModel(Context context, ContentStateHost host) {
		super(context, host);
		userInfoModel.addListener(this);
	}

	@Override
	public boolean onRunnableProgress(Runnable doWhenIgnored, String action,
			int errorCode) {

		// Runnable progress, runnable results and error status all stop here and never reach the
		// base class.
		return false;
	}

	@Override
	public boolean onRunnableResult(Runnable doWhenIgnored, String action,
			Object rs) {

		return false;
	}

	@Override
	public boolean onProgressStatus(String action, int statusCode) {
		// The spinner is shown only for sign-in and is hidden again in onStatusChanged.
		if (userInfoModel.isSignInRequest(action)) {
			showLoading();
		}
		return false;
	}

	@Override
	public boolean onModelChanged(String action, BaseModel model) {
		// A USER_DATA_GROUP_KEY change from any model refreshes the page, not only a change from
		// userInfoModel.
		if ("USER_DATA_GROUP_KEY".equals(action)) {
			refresh();
		}
		return super.onModelChanged(action, model);
	}

	@Override
	public boolean onDataResult(String action, Object rs, DataResult<?> data) {
		if (userInfoModel.isUserInfoRequest(action)) {
			refresh();
		} else if (userInfoModel.isSignInRequest(action)) {
			// The flag is read back from UserPrefs rather than from rs. User info is then
			// requested so that the points and level shown by refresh catch up.
			bHadSignIn.set(UserPrefs.isSigned());
			userInfoModel.requestUserInfo();
		} else {
			// Only the two handled replies return true; every other action goes to the base class.
			return super.onDataResult(action, rs, data);
		}
		return true;
	}

	@Override
	public boolean onErrorStatus(String action, int statusCode) {
		return false;
	}

	@Override
	public boolean onStatusChanged(String action, int statusCode) {
		if (userInfoModel.isSignInRequest(action)) {
			hideLoading();
		}
		return false;
	}

	@Override
	public void onReload(boolean manual) {
		// A reload only redraws the stored values and makes no network request.
		refresh();
	}

	@Override
	public void onStateChanged(boolean isActive) {
		// Each time the page is shown: what is stored at once, then the server's user.
		if (isActive) {
			refreshAll();
		}
	}

	@Override
	protected boolean isLoadingEnabled() {
		return true;
	}

	public void refresh() {
		// 未登录
		if ("000000".equals(UserPrefs.getUserId())) {
			bPoint.set(0);
			bName.set(getString(R.string.user_center_name_login_tip));
			bHeadUrl.set(null);
			bIsLogin.set(false);
			bHadSignIn.set(false);
			if (headerImageListener != null) {
				headerImageListener.onHeaderImageChanged(null);
			}
		} else {
			updateUserInfoDisplay();
			bIsLogin.set(true);
		}
	}

	public void refreshAll() {
		refresh();
		userInfoModel.requestUserInfo();
	}

	private void updateUserInfoDisplay() {
		String name = UserPrefs.getName();
		// A non-empty name is formatted together with its level into one string. A null or empty
		// name shows the setting tip instead.
		if (!TextUtils.isEmpty(name)) {
			bName.set(getString(R.string.user_name_with_level_in_more, name, UserPrefs.getLevel()));
		} else {
			bName.set(getString(R.string.user_center_name_setting_tip));
		}
		bPoint.set(UserPrefs.getPoint());
		bHeadUrl.set(UserPrefs.getUserIcon());
		bHadSignIn.set(UserPrefs.isSigned());

		// 回调接口，监听头像链接变化
		if (headerImageListener != null) {
			// 把URL地址传给接口
			headerImageListener.onHeaderImageChanged(UserPrefs.getUserIcon());
		}
	}

	public void onResume() {
	}

	public void onPause() {
	}

}
