/*
 * Reports a push-notification click, then opens what the push names: an image collection by id, an
 * app by name, a URL, or the main screen for any other target. It sets no layout and finishes in
 * onCreate on every path.
 */
package com.bk.android.time.ui.activiy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bk.android.time.data.http.UrlLauncher;
import com.bk.android.time.model.lightweight.PushMsgModel;

/**
 * 点开推送通知的界面：报告点击，按推送的 target 与 targetParam 跳转（图集、应用、网页，其他回主页）后关闭
 */
public class PushMsgActivity extends Activity {

	public static Intent createIntent(Context context, String target, String targetParam) {
		Intent intent = new Intent(context, PushMsgActivity.class);
		intent.putExtra("extra_name_target", target);
		intent.putExtra("extra_name_target_param", targetParam);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the intent has no "extra_name_push_id" extra, 0 is reported as the push id.
		new PushMsgModel().reportClick(getIntent().getIntExtra("extra_name_push_id", 0));
		String target = getIntent().getStringExtra("extra_name_target");
		String targetParam = getIntent().getStringExtra("extra_name_target_param");
		if ("atlas_detail".equals(target)) {
			ActivityNavigator.openImageCollectionDetailById(this, targetParam);
		} else if ("game_detail".equals(target)) {
			ActivityNavigator.openAppDetailByName(this, targetParam);
		} else if ("url_link".equals(target)) {
			UrlLauncher.openUrl(targetParam, this);
		} else {
			// A null or unknown target ends up here, since equals on a string literal is false for
			// null.
			startActivity(ActivityNavigator.createMainIntent(this));
		}
		finish();
	}
}
