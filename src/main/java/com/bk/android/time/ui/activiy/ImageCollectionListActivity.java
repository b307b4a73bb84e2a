package com.bk.android.time.ui.activiy;

import android.content.Context;
import android.content.Intent;

import com.bk.android.time.entity.Category;
import com.bk.android.time.entity.TagInfo;
import com.bk.android.time.ui.BaseAppActivity;

/**
 * 图集列表：热门/最新、分类、标签或搜索词；its own issue gives it its screen.
 */
public class ImageCollectionListActivity extends BaseAppActivity {

	public static void start(Context context, String keyword, Category category, boolean filter, String author, TagInfo tag) {
		Intent intent = new Intent(context, ImageCollectionListActivity.class);
		intent.putExtra("extra_name_keyword", keyword);
		intent.putExtra("extra_name_category", category);
		intent.putExtra("extra_name_filter", filter);
		intent.putExtra("extra_name_author", author);
		intent.putExtra("extra_name_tag", tag);
		context.startActivity(intent);
	}
}
