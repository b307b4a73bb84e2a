/*
 * Creates dialog view models for the app. Each creator builds a model, wraps it in a CommonDialog,
 * and returns the model, not the dialog. Text given as resource ids is resolved through the
 * application object, not through the context that is passed in. The waiting dialog cannot be
 * cancelled and is centered. Common dialogs take a message, two button labels, and a caller
 * callback, and get a CancelDialogCallback as their second handler.
 */
package com.bk.android.time.util;

import android.content.Context;
import android.view.Gravity;

import com.bk.android.app.BaseApp;
import com.bk.android.time.model.BaseDialogViewModel;
import com.bk.android.time.model.BaseDialogViewModel.OnBtnClickCallBack;
import com.bk.android.time.model.common.CommonDialogViewModel;
import com.bk.android.time.model.common.WaitingDialogViewModel;
import com.bk.android.time.ui.common.CommonDialog;
import com.lion.belle.R;

public class DialogFactory {
	/**
	 * Matches the exact type strings. Any other value, or null, returns null.
	 */
	public static BaseDialogViewModel createDialogByType(Context context,String type,Object viewModel){
		BaseDialogViewModel model = null;
		if("WAITING_DIALOG".equals(type)){
			model = createWaitingDialog(context);
		}else if("TRAFFIC_WARNING_DIALOG".equals(type)){
			model = createTrafficWarningDialog(context);
		}else if("NOT_NET_DIALOG".equals(type)){
			model = createNetUnavailableDialog(context);
		}
		return model;
	}
	
	public static CommonDialogViewModel createWaitingDialog(Context context) {
		WaitingDialogViewModel model = new WaitingDialogViewModel(context);
		// The dialog object is not kept; the caller works only through the returned model.
		CommonDialog dialog = new CommonDialog(context, model, R.style.AppCenterDialogTheme);
		dialog.setCancelEnabled(false);
		dialog.setAnimationByGravity(Gravity.CENTER);
		return model;
	}
	
	public static CommonDialogViewModel createCommonDialogByRes(
			Context context, int message, int posiBtnText, int negBtnText,
			OnBtnClickCallBack listener) {
		// Title is null for all resource-based dialogs.
		return createCommonDialog(context, null, getAppString(message),
				getAppString(posiBtnText), getAppString(negBtnText), listener);
	}

	public static CommonDialogViewModel createCommonDialogWithRes(
			Context context, int message, OnBtnClickCallBack listener) {
		// Button labels default to the ResourceIds positive and negative texts.
		return createCommonDialog(context, null, getAppString(message),
				getAppString(ResourceIds.positiveBtnText),
				getAppString(ResourceIds.negativeBtnText), listener);
	}

	public static CommonDialogViewModel createCommonDialogWithText(
			Context context, String message, OnBtnClickCallBack listener) {
		return createCommonDialog(context, null, message,
				getAppString(ResourceIds.positiveBtnText),
				getAppString(ResourceIds.negativeBtnText), listener);
	}
	public static CommonDialogViewModel createCommonDialog(Context context,
			String title, String message, String posiBtnText,
			String negBtnText, OnBtnClickCallBack listener) {
		CommonDialogViewModel model = new CommonDialogViewModel(context);
		model.setMessage(message);
		model.setTitle(title);
		// The caller's listener goes first, and a CancelDialogCallback is always passed as the
		// second callback.
		model.setButtons(posiBtnText, negBtnText, listener,
				new CancelDialogCallback());
		// The result is discarded; only the model is returned.
		new CommonDialog(context, model);
		return model;
	}

	private static String getAppString(int id) {
		// Uses the application instance, so the string is resolved without any caller context.
		return BaseApp.getApp().getString(id);
	}

	public static CommonDialogViewModel createTrafficWarningDialog(
			Context context) {
		// The confirm button uses NoOpCallback, so this dialog runs no action of its own on that
		// click.
		return createCommonDialogByRes(context, R.string.tip_traffic_warning,
				R.string.btn_text_confirm, R.string.btn_text_cancel,
				new NoOpCallback());
	}
	public static CommonDialogViewModel createNetUnavailableDialog(
			Context context) {
		// The network-setting button opens system network settings via NetSettingCallback.
		return createCommonDialogByRes(context, R.string.tip_on_net,
				R.string.btn_text_net_setting, R.string.btn_text_next_do,
				new NetSettingCallback(context));
	}
}
