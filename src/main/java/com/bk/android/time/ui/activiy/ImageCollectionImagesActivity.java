package com.bk.android.time.ui.activiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bk.android.time.entity.ImageCollection;
import com.bk.android.time.model.lightweight.ImageCollectionImagesViewModel;
import com.bk.android.time.ui.BaseAppActivity;
import com.lion.belle.R;

import gueei.binding.Binder.InflateResult;

/**
 * 图集大图浏览: the collection's pictures full screen from the given one, bound to an
 * ImageCollectionImagesViewModel (pages, "n/N", save, the lock prompt); its own back button closes it.
 */
public class ImageCollectionImagesActivity extends BaseAppActivity {

	private ImageCollectionImagesViewModel viewModel;

	public static void start(Context context, ImageCollection imageCollection, int position) {
		Intent intent = new Intent(context, ImageCollectionImagesActivity.class);
		intent.putExtra("extra_name_image_collection", imageCollection);
		intent.putExtra("extra_name_position", position);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleLayoutVisible(false);
		InflateResult inflateResult = inflateView(R.layout.uniq_photo_broswer);
		viewModel = new ImageCollectionImagesViewModel(this, this,
				(ImageCollection) getIntent().getSerializableExtra("extra_name_image_collection"),
				getIntent().getIntExtra("extra_name_position", 0), null);
		bindViewModel(inflateResult, viewModel);
		setContentView(inflateResult.rootView);
		findViewById(R.id.photo_broswer_back_btn).setOnClickListener(new ImageCollectionImagesBackListener(this));
		viewModel.refreshPage();
	}

	@Override
	protected void onResume() {
		super.onResume();
		viewModel.onResume();
	}
}
