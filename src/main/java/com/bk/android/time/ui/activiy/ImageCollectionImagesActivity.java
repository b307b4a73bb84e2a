package com.bk.android.time.ui.activiy;

import android.content.Context;
import android.content.Intent;

import com.bk.android.time.entity.ImageCollection;
import com.bk.android.time.ui.BaseAppActivity;

/**
 * 图集大图浏览；its own issue gives it its screen.
 */
public class ImageCollectionImagesActivity extends BaseAppActivity {

	public static void start(Context context, ImageCollection imageCollection, int position) {
		Intent intent = new Intent(context, ImageCollectionImagesActivity.class);
		intent.putExtra("extra_name_image_collection", imageCollection);
		intent.putExtra("extra_name_position", position);
		context.startActivity(intent);
	}
}
