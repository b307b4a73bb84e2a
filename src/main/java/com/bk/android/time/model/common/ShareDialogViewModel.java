/*
 * Shows share choices for one ShareEntity. Each share button passes the entity's title, summary
 * and web address to a WeChat, QQ or Weibo share helper and then finishes the dialog. The cancel
 * button calls cancel() instead. The entity is fixed at construction but its fields are read at
 * click time, so any change made to it before a click is what gets shared.
 */
package com.bk.android.time.model.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bk.android.binding.command.ClickCommand;
import com.bk.android.time.model.BaseDialogViewModel;
import com.bk.android.time.thridparty.ShareEntity;
import com.bk.android.time.thridparty.TencentShare;
import com.bk.android.time.thridparty.WeiboShare;
import com.bk.android.time.weixin.WeixinAuthHelper;

/**
 * The share dialog (WXShareDialog): shares a web page to WeChat friends or moments, QQ or Weibo,
 * then closes.
 */
public class ShareDialogViewModel extends BaseDialogViewModel {
	private final ShareEntity shareEntity;

	public ShareDialogViewModel(Context context, ShareEntity shareEntity) {
		super(context);
		this.shareEntity = shareEntity;
	}

	/**
	 * @param session true for a WeChat chat, false for the moments
	 */
	void shareToWeixin(boolean session) {
		// The entity's type and id go to the helper ahead of shareUrl, so they are in place when
		// the share is made; WeChat gets no image argument here.
		WeixinAuthHelper helper = WeixinAuthHelper.getInstance(getContext());
		helper.setBundleInfo(shareEntity.type, shareEntity.id);
		helper.shareUrl(shareEntity.title, shareEntity.summary, null, shareEntity.webUrl, session);
		finish();
	}

	public final ClickCommand bWeixinClickCommand = new ClickCommand() {
		@Override
		public void onClick(View view) {
			shareToWeixin(true);
		}
	};

	public final ClickCommand bWeixinCircleClickCommand = new ClickCommand() {
		@Override
		public void onClick(View view) {
			shareToWeixin(false);
		}
	};

	public final ClickCommand bQQClickCommand = new ClickCommand() {
		@Override
		public void onClick(View view) {
			// Only the first picture is sent, and a null or empty list gives null rather than
			// failing on get(0).
			String image = shareEntity.imgUrls == null || shareEntity.imgUrls.isEmpty() ? null : shareEntity.imgUrls.get(0);
			// The context is cast to Activity, so this dialog must be built with an Activity
			// context.
			TencentShare.getInstance(getContext()).shareWebPage((Activity) getContext(), shareEntity.webUrl,
					shareEntity.title, image, shareEntity.summary, null);
			finish();
		}
	};

	public final ClickCommand bWeiboClickCommand = new ClickCommand() {
		@Override
		public void onClick(View view) {
			WeiboShare.getInstance(getContext()).shareMessage(null, shareEntity.title, shareEntity.summary, shareEntity.webUrl);
			finish();
		}
	};

	public final ClickCommand bCancelClickCommand = new ClickCommand() {
		@Override
		public void onClick(View view) {
			cancel();
		}
	};
}
