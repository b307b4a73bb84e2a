/*
 * Hosts AppDetailViewModel for the AppInfo passed in the intent. It inflates and binds the layout,
 * sets the intro and screenshot listeners, and starts the detail load through onReload.
 * setPortraitScreenshots adjusts the screenshot slots once an orientation is known.
 */
package com.bk.android.time.ui.activiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bk.android.time.integral.appinstall.AppInfo;
import com.bk.android.time.model.lightweight.AddImgModel;
import com.bk.android.time.model.lightweight.AppDetailViewModel;
import com.bk.android.time.ui.BaseAppActivity;
import com.lion.belle.R;

import java.util.ArrayList;

import gueei.binding.Binder.InflateResult;

/**
 * 推荐应用详情：图标、名称、积分、介绍（可展开）、截图（点击查看大图）和下载按钮
 */
public class AppDetailActivity extends BaseAppActivity {
	TextView introText;
	AppDetailViewModel viewModel;
	ArrayList<AddImgModel.BitmapInfo> screenshotInfos = new ArrayList<AddImgModel.BitmapInfo>();
	boolean hasScreenshots;
	boolean orientationFixed;

	public static void start(Context context, AppInfo appInfo) {
		Intent intent = new Intent(context, AppDetailActivity.class);
		// This extra key must match the one onCreate reads back, and AppInfo travels as a
		// Serializable.
		intent.putExtra("extra_name_app_info", appInfo);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppInfo appInfo = (AppInfo) getIntent().getSerializableExtra("extra_name_app_info");
		InflateResult inflateResult = inflateView(R.layout.uniq_app_task_detail);
		viewModel = new AppDetailViewModel(this, this, appInfo);
		// Both listeners are set before onReload so that the first result finds them.
		viewModel.setOnSetIntroListener(new IntroSetListener(this));
		viewModel.setOnImageListener(new ScreenshotListener(this));
		bindViewModel(inflateResult, viewModel);
		setContentView(inflateResult.rootView);
		// The view is looked up only after setContentView, once the inflated layout is attached.
		introText = (TextView) findViewById(R.id.app_intro_tv);
		setTitle(appInfo.getName());
		viewModel.onReload(false);
	}

	/**
	 * The screenshots are sized portrait (180:320) first; landscape ones swap the ratio. The first
	 * loaded screenshot decides for all.
	 */
	void setPortraitScreenshots(boolean portrait) {
		// The flag is raised even for portrait, where the sizes stay as laid out.
		orientationFixed = true;
		if (!portrait) {
			ViewGroup imagesLayout = (ViewGroup) findViewById(R.id.images_lay);
			for (int i = 0; i < imagesLayout.getChildCount(); i++) {
				View item = imagesLayout.getChildAt(i);
				ViewGroup.LayoutParams params = item.getLayoutParams();
				int width = params.width;
				// Width and height are swapped for each slot, so a 180 by 320 slot becomes 320 by
				// 180.
				params.width = params.height;
				params.height = width;
				item.setLayoutParams(params);
			}
		}
	}
}
