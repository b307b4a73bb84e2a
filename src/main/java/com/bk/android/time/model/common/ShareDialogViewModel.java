package com.bk.android.time.model.common;

import android.content.Context;
import android.view.View;

import com.bk.android.binding.command.ClickCommand;
import com.bk.android.time.model.BaseDialogViewModel;
import com.bk.android.time.thridparty.ShareEntity;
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

	/** QQ: its share (time/thridparty/TencentShare) comes with the QQ SDK stand-in, not here yet. */
	public final ClickCommand bQQClickCommand = new ClickCommand() {
		@Override
		public void onClick(View view) {
		}
	};

	/** Weibo: its share (time/thridparty/WeiboShare) comes with the Weibo SDK stand-in, not here yet. */
	public final ClickCommand bWeiboClickCommand = new ClickCommand() {
		@Override
		public void onClick(View view) {
		}
	};

	public final ClickCommand bCancelClickCommand = new ClickCommand() {
		@Override
		public void onClick(View view) {
			cancel();
		}
	};
}
