package com.bk.android.time.ui.activiy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bk.android.time.model.lightweight.AddImgModel;
import com.bk.android.time.ui.widget.AsyncPhotoView;
import com.lion.belle.R;

import java.util.ArrayList;

/**
 * 大图浏览：一组图片左右翻看，从指定的一张开始
 */
public class ImagesActivity extends Activity {
	private ArrayList<AddImgModel.BitmapInfo> images;
	private TextView indexText;

	public static void start(Context context, ArrayList<AddImgModel.BitmapInfo> images, int index, boolean fullScreen) {
		Intent intent = new Intent(context, ImagesActivity.class);
		intent.putExtra("extra_name_images", images);
		intent.putExtra("extra_name_index", index);
		intent.putExtra("extra_name_full_screen", fullScreen);
		context.startActivity(intent);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().getBooleanExtra("extra_name_full_screen", false)) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.uniq_images_lay);
		images = (ArrayList<AddImgModel.BitmapInfo>) getIntent().getSerializableExtra("extra_name_images");
		indexText = (TextView) findViewById(R.id.images_index_tv);
		findViewById(R.id.images_back_btn).setOnClickListener(new ImagesBackListener(this));
		ViewPager pager = (ViewPager) findViewById(R.id.images_vp);
		pager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return images.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				AsyncPhotoView photo = (AsyncPhotoView) getLayoutInflater().inflate(R.layout.uniq_images_item, container, false);
				photo.setImageUrl(images.get(position).mPath);
				container.addView(photo);
				return photo;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
		int index = getIntent().getIntExtra("extra_name_index", 0);
		pager.setCurrentItem(index, false);
		showIndex(index);
	}

	private void showIndex(int position) {
		indexText.setText((position + 1) + "/" + images.size());
	}
}
