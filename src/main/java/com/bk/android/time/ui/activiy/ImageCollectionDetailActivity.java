package com.bk.android.time.ui.activiy;

import android.content.Context;
import android.content.Intent;

import com.bk.android.time.entity.ImageCollection;
import com.bk.android.time.ui.BaseAppActivity;

/**
 * 图集详情；its own issue gives it its screen.
 */
public class ImageCollectionDetailActivity extends BaseAppActivity {

	public static void start(Context context, ImageCollection imageCollection) {
		Intent intent = new Intent(context, ImageCollectionDetailActivity.class);
		intent.putExtra("extra_name_image_collection", imageCollection);
		context.startActivity(intent);
	}
}
