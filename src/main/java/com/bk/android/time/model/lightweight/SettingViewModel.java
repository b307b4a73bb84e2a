/*
 * Backs the settings screen: binds login, feedback and server-switch state and exposes click
 * commands for cache clearing, feedback, market rating, sharing, about, updates, FAQ, message
 * settings and logout. It listens to its own UserAccountModel and the shared NewServerMsgModel;
 * results from the latter refresh bHasNewFeedback. Login state is recomputed on each state change
 * and on refresh(), and release() detaches from the shared model.
 */
package com.bk.android.time.model.lightweight;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bk.android.binding.command.ClickCommand;
import com.bk.android.data.DataResult;
import com.bk.android.time.app.App;
import com.bk.android.time.data.AppPreferences;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.http.ApiUrls;
import com.bk.android.time.model.BaseNetDataViewModel;
import com.bk.android.time.ui.ContentStateHost;
import com.bk.android.time.ui.activiy.ActivityNavigator;
import com.bk.android.time.update.UpdateManager;
import com.bk.android.time.util.ToastUtil;
import com.bk.android.util.DeviceInfo;
import com.bk.android.util.MarketUtils;

import gueei.binding.observables.BooleanObservable;
import gueei.binding.observables.StringObservable;

public class SettingViewModel extends BaseNetDataViewModel {
	public static final String LOGOUT_TIP_DIALOG = "LOGOUT_TIP_DIALOG";
	UserAccountModel userAccountModel;
	public final BooleanObservable bHasNewFeedback = new BooleanObservable(
			false);
	public final BooleanObservable bSwitchServerVisibility = new BooleanObservable(
			false);
	public final StringObservable bSwitchServerText = new StringObservable();
	public final BooleanObservable bIsLogin = new BooleanObservable(false);
	/**
	 * Shown only when the channel is "interiorTest"; the channel is read once, when the field is
	 * initialised.
	 */
	public final BooleanObservable bSubmitLogVisibility = new BooleanObservable(
			"interiorTest".equals(DeviceInfo.getChannel(getContext())));

	private NewServerMsgModel newServerMsgModel;

	public SettingViewModel(Context context, ContentStateHost host) {
		super(context, host);
		userAccountModel = new UserAccountModel();
		userAccountModel.addListener(this);
		newServerMsgModel = NewServerMsgModel.getInstance();
		newServerMsgModel.addListener(this);
		updateFeedbackState();
	}

	public final ClickCommand bSwitchServerClickCommand = new ClickCommand() {

		@Override
		public void onClick(View view) {
			// Flips the stored choice, true to false and back. The cache is cleared, the choice
			// saved, the switch kept visible, the label updated and a close broadcast sent, then
			// the process exits 500 ms later, so the toast is posted before the exit.
			boolean isNormalServer = !AppPreferences.getInstance()
					.isNormalServer();
			DeviceInfo.clearCache(getContext());
			AppPreferences.getInstance().setNormalServer(isNormalServer);
			AppPreferences.getInstance().showNormalServerSwitch();
			updateServerText();
			App.getInstance().sendCloseBroadcast();
			ToastUtil.showLongToast(getContext(), "设置成功，请重新打开！");
			postDelayed(new Runnable() {
				@Override
				public void run() {
					System.exit(0);
				}
			}, 500);
		}
	};

	/**
	 * The label follows the stored preference and is one of two fixed strings.
	 */
	final void updateServerText() {
		if (AppPreferences.getInstance().isNormalServer()) {
			bSwitchServerText.set("正式服务器");
		} else {
			bSwitchServerText.set("测试服务器");
		}
	}

	public final ClickCommand bClearDataClickCommand = new ClickCommand() {

		@Override
		public void onClick(View view) {
			DeviceInfo.clearCache(getContext());
			ToastUtil.showShortToast(getContext(), "缓存清除成功！");
		}
	};

	public final ClickCommand bFeedbackClickCommand = new ClickCommand() {

		@Override
		public void onClick(View clickView) {
			ActivityNavigator.openFeedback(getContext());
		}
	};

	public final ClickCommand bEvaluateClickCommand = new ClickCommand() {

		@Override
		public void onClick(View view) {
			MarketUtils.goToMarket(getContext());
		}
	};

	public final ClickCommand bShareAppClickCommand = new ClickCommand() {

		@Override
		public void onClick(View view) {
			// Both the share URL, built from the user id, and the navigation run inside the
			// runnable passed to runAsync.
			Runnable run = new Runnable() {
				@Override
				public void run() {
					ActivityNavigator.openCommonWeb(getContext(), ApiUrls
							.getInstance().getShareInviteUrl(
									UserPrefs.getUserId()));
				}
			};
			runAsync(run);
		}
	};

	public final ClickCommand bAboutClickCommand = new ClickCommand() {

		@Override
		public void onClick(View view) {
			ActivityNavigator.openAbout(getContext());
		}
	};

	public final ClickCommand bCheckUpdateClickCommand = new ClickCommand() {

		@Override
		public void onClick(View view) {
			// The cast requires the context to be an Activity; any other context throws
			// ClassCastException.
			UpdateManager.showUpdateDialog((Activity) getContext());
		}
	};

	public final ClickCommand bMessageSettingClickCommand = new MessageSettingClickCommand(
			this);

	public final ClickCommand bFAQClickCommand = new ClickCommand() {

		@Override
		public void onClick(View view) {
			ActivityNavigator.openCommonWeb(getContext(), ApiUrls.getInstance()
					.getFaqUrl());
		}
	};

	public final ClickCommand bLogoutClickCommand = new LogoutClickCommand(this);

	@Override
	public boolean onDataResult(String requestKey, Object result,
			DataResult<?> dataResult) {
		if (newServerMsgModel.isRequestKey(requestKey)) {
			updateFeedbackState();
		}
		return super.onDataResult(requestKey, result, dataResult);
	}

	@Override
	public void onStateChanged(boolean isActive) {
		// Overrides without calling super, so a state change only updates the login state.
		updateLoginState();
	}

	@Override
	protected boolean isRefreshOnStart() {
		return true;
	}

	public void refresh() {
		updateLoginState();
	}

	public void refreshServerState() {
		updateServerText();
		// Reset to false first, then shown only when the preference says the switch is visible.
		bSwitchServerVisibility.set(false);
		if (AppPreferences.getInstance().isNormalServerSwitchVisible()) {
			bSwitchServerVisibility.set(true);
		}
	}

	public void onResume() {
	}

	/** Stops hearing the shared messages model, which outlives the screen. */
	public void release() {
		newServerMsgModel.removeListener(this);
	}

	public void updateLoginState() {
		// The id "000000" counts as logged out; any other value, null included, counts as logged
		// in.
		if ("000000".equals(UserPrefs.getUserId())) {
			bIsLogin.set(false);
		} else {
			bIsLogin.set(true);
		}
	}

	/**
	 * Runs at construction and after each NewServerMsgModel result.
	 */
	public void updateFeedbackState() {
		bHasNewFeedback.set(newServerMsgModel.hasSystemMsg());
	}
}
