/*
 * Backs the profile edit page: it shows the stored nickname, phone and avatar, opens the nickname
 * dialog, and logs out after a confirmation dialog. addImgModel and userInfoModel both report back
 * to this object, and changing the avatar is a chain across their callbacks. The picked path is
 * stored, an upload token is requested, the token reply starts the upload under a timestamped key,
 * and the icon reply reloads the fields. The spinner is shown in onProgressStatus and hidden in
 * onStatusChanged, but token requests keep it up until their result or failure hooks.
 */
package com.bk.android.time.model.lightweight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bk.android.binding.command.ClickCommand;
import com.bk.android.data.DataResult;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.entity.BaseEntity;
import com.bk.android.time.entity.ImageUploadInfo;
import com.bk.android.time.entity.ImageUploadInfoData;
import com.bk.android.time.entity.UserInfo;
import com.bk.android.time.entity.UserInfoData;
import com.bk.android.time.model.BaseDialogViewModel;
import com.bk.android.time.model.BaseModel;
import com.bk.android.time.model.BaseNetDataViewModel;
import com.bk.android.time.model.common.CommonDialogViewModel;
import com.bk.android.time.model.common.NickNameDialogViewModel;
import com.bk.android.time.ui.ContentStateHost;
import com.bk.android.time.ui.common.NicknameDialog;
import com.bk.android.time.util.ResourceIds;
import com.bk.android.time.util.ToastUtil;

import gueei.binding.observables.BooleanObservable;
import gueei.binding.observables.StringObservable;

/**
 * 用户信息编辑页面VM
 * 
 */
public class PersonInfoEditViewModel extends BaseNetDataViewModel {
	/**
	 * Key for the logout confirmation dialog; the click handler casts what createViewModel returns
	 * for it to CommonDialogViewModel.
	 */
	public static final String LOGOUT_TIP_DIALOG = "LOGOUT_TIP_DIALOG";
	public final StringObservable bHeadUrl = new StringObservable();
	public final StringObservable bBabyNicknameText = new StringObservable();
	public final StringObservable bPhoneText = new StringObservable();
	/**
	 * True when the stored phone is null or empty; it is only set in loadUserInfo.
	 */
	public final BooleanObservable bIsNullPhone = new BooleanObservable(false);

	public final ClickCommand bNicknameClickCommand = new ClickCommand() {

		@Override
		public void onClick(View v) {
			// 点击宝贝设置昵称
			NickNameDialogViewModel model = new NickNameDialogViewModel(getContext());
			// The dialog is built around the model, and then it is shown through the model rather
			// than through the dialog.
			new NicknameDialog(getContext(), model);
			model.setCancelable(true);
			model.setCanceledOnTouchOutside(true);
			model.show();
		}
	};

	public final ClickCommand bHeadClickCommand = new ClickCommand() {

		@Override
		public void onClick(View v) {
			// 点击宝贝图像
			addImgModel.showImagePicker((Activity) getContext());
		}
	};

	/**
	 * 创建退出登录的tip显示VM
	 */
	public final ClickCommand bLogoutClickCommand = new ClickCommand() {

		@Override
		public void onClick(View v) {
			// 创建登出确认对话框
			CommonDialogViewModel model = (CommonDialogViewModel) createViewModel(LOGOUT_TIP_DIALOG, null);
			model.setOnBtnClickCallBack(new BaseDialogViewModel.OnBtnClickCallBack() {

				@Override
				public void onBtnClick(View view, BaseDialogViewModel dialogModel) {
					userInfoModel.logout();// 退出登录
					dialogModel.finish();
					finish();
				}
			});
			model.show();
		}
	};

	/**
	 * Set only by loadUserInfo, but onActivityResult and the save reply write into it, so it must
	 * be loaded before either of them arrives.
	 */
	private UserInfo userInfo;
	UserAccountModel userInfoModel;

	AddImgModel addImgModel = new AddImgModel(true);

	/**
	 * Holds the picked image from the image result until the token reply, which is when the upload
	 * uses it.
	 */
	private String pickedImagePath;

	public PersonInfoEditViewModel(Context context, ContentStateHost host) {
		super(context, host);

		addImgModel.addListener(this);

		userInfoModel = new UserAccountModel();
		userInfoModel.addListener(this);
	}

	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		// addImgModel gets first claim on every result. Only results it does not consume reach the
		// nickname branch, which needs RESULT_OK and a non-null data intent to read the "value"
		// extra.
		if (!addImgModel.onActivityResult(activity, requestCode, resultCode, data)) {
			if (requestCode == 2000) {
				if (resultCode == Activity.RESULT_OK) {
					String name = data.getStringExtra("value");
					userInfo.setName(name);
					bBabyNicknameText.set(name);
				}
			}
		}
	}

	@Override
	public boolean onRunnableProgress(Runnable doWhenIgnored, String action,
			int errorCode) {
		// Both token and upload failures must hide the spinner shown in onProgressStatus before the
		// base class runs.
		if (userInfoModel.isUploadTokenRequest(action)) {
			hideLoading();
			ToastUtil.showShortToast(getContext(), "修改头像失败，请稍后重试！！");
		} else if (userInfoModel.isUploadRequest(action)) {
			hideLoading();
			ToastUtil.showShortToast(getContext(), "修改头像失败，请稍后重试！！");
		}
		return super.onRunnableProgress(doWhenIgnored, action, errorCode);
	}

	@Override
	public boolean onRunnableResult(Runnable doWhenIgnored, String action,
			Object rs) {
		// A save reply whose code equals UserAccountModel.appId is shown as a modify failure.
		// Returning false here skips the base class, and the icon branch does the same.
		if (userInfoModel.isSaveUserInfoRequest(action)
				&& UserAccountModel.appId.equals(((BaseEntity) rs).getCode())) {
			ToastUtil.showToastRes(getContext(), ResourceIds.tip_modify_failed);
			return false;
		} else if (userInfoModel.isIconRequest(action)) {
			ToastUtil.showShortToast(getContext(), "修改头像失败，请稍后重试！！");
			return false;
		} else if (userInfoModel.isUploadTokenRequest(action)) {
			// The token request's spinner was left up by onStatusChanged, so it is taken down
			// here.
			hideLoading();
		}
		return super.onRunnableResult(doWhenIgnored, action, rs);
	}

	@Override
	public boolean onProgressStatus(String action, int statusCode) {
		// Icon requests run without a spinner; every other action shows one.
		if (!userInfoModel.isIconRequest(action)) {
			showLoading();
		}

		return false;
	}

	@Override
	public boolean onModelChanged(String action, BaseModel model) {
		// Only a USER_DATA_GROUP_KEY change from userInfoModel reloads the fields; other changes
		// go straight to the base class.
		if (model.equals(userInfoModel)
				&& "USER_DATA_GROUP_KEY".equals(action)) {
			loadUserInfo();
		}
		return super.onModelChanged(action, model);
	}

	@Override
	public boolean onDataResult(String action, Object rs, DataResult<?> data) {
		if (addImgModel.isImageRequest(action)) {
			// rs is the local path of the picked image, and the upload waits until a token
			// arrives.
			pickedImagePath = (String) rs;
			userInfoModel.requestUploadToken();

		} else if (userInfoModel.isSaveUserInfoRequest(action)) {
			ToastUtil.showToastRes(getContext(), ResourceIds.tip_modify_success);

			// The returned code is copied only when the reply carries data, and the page closes
			// either way.
			if (((UserInfoData) rs).getData() != null) {
				userInfo.setCode(((UserInfoData) rs).getData().getCode());
			}

			finish();

		} else if (userInfoModel.isIconRequest(action)) {

			// 成功之后将刷新一下页面
			loadUserInfo();

			ToastUtil.showShortToast(getContext(), "修改头像成功！！");
		} else if (userInfoModel.isUploadTokenRequest(action)) {

			ImageUploadInfo uploadInfo = ((ImageUploadInfoData) rs).getData();

			// The key is the server prefix plus the current millisecond time, e.g. prefix "p/" at
			// time 1234 gives "p/1234", so each upload gets a fresh key.
			userInfoModel.uploadImage(pickedImagePath, uploadInfo.getKeyPrefix() + System.currentTimeMillis(),
					uploadInfo.getToken());

		}
		return super.onDataResult(action, rs, data);
	}

	@Override
	protected boolean checkDataKey(String action) {
		return super.checkDataKey(action);
	}

	@Override
	public boolean onStatusChanged(String action, int statusCode) {
		// Skipping token requests keeps the spinner up from the token fetch into the upload that
		// follows it.
		if (!userInfoModel.isUploadTokenRequest(action)) {
			hideLoading();
		}

		return false;
	}

	@Override
	public void onReload(boolean manual) {
		loadUserInfo();

		super.onReload(manual);
	}

	@Override
	protected boolean isLoadingEnabled() {
		return true;
	}

	/**
	 * 加载页面用户信息
	 */
	private void loadUserInfo() {
		// userInfo comes from the model, while the values shown on the page are read from
		// UserPrefs.
		userInfo = userInfoModel.getCurrentUserInfo();

		bBabyNicknameText.set(UserPrefs.getName());
		bPhoneText.set(UserPrefs.getPhone());
		bHeadUrl.set(UserPrefs.getUserIcon());
		bIsNullPhone.set(TextUtils.isEmpty(bPhoneText.get()));
	}

	/**
	 * Reloads the fields the way onReload does, but without calling the base class.
	 */
	public void refresh() {
		loadUserInfo();
	}

	public void release() {
	}
}
