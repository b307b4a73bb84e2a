package com.bk.android.time.ui.activiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bk.android.binding.command.ItemClickCommand;
import com.bk.android.data.DataResult;
import com.bk.android.time.entity.ImageCollection;
import com.bk.android.time.model.ModelCallback;
import com.bk.android.time.model.lightweight.CollectionModel;
import com.bk.android.time.model.lightweight.ImageCollectionViewModel;
import com.bk.android.time.ui.BaseAppActivity;
import com.lion.belle.R;

import gueei.binding.Binder.InflateResult;
import gueei.binding.collections.ArrayListObservable;

import java.util.ArrayList;

/**
 * 我的收藏：本机收藏的图集，点击打开图集详情；每次回到这里重新读取
 */
public class CollectionActivity extends BaseAppActivity {
	public final ArrayListObservable<ImageCollectionViewModel> bItems = new ArrayListObservable<ImageCollectionViewModel>(
			ImageCollectionViewModel.class);

	public final ItemClickCommand bOnItemClickCommand = new ItemClickCommand() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			ActivityNavigator.openImageCollectionDetail(CollectionActivity.this, bItems.get(position).mDataSource);
		}
	};

	private final CollectionModel collectModel = new CollectionModel();

	public static void start(Context context) {
		Intent intent = new Intent(context, CollectionActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InflateResult inflateResult = inflateView(R.layout.uniq_favorites_list_lay);
		bindViewModel(inflateResult, this);
		setContentView(inflateResult.rootView);
		setTitle(R.string.user_center_collection);
		collectModel.addListener(new ModelCallback() {
			@SuppressWarnings("unchecked")
			@Override
			public boolean onDataResult(String key, Object result, DataResult<?> dataResult) {
				if (collectModel.isQueryRequest(key)) {
					ArrayList<ImageCollectionViewModel> items = new ArrayList<ImageCollectionViewModel>();
					for (ImageCollection collection : (ArrayList<ImageCollection>) result) {
						items.add(new ImageCollectionViewModel(collection));
					}
					bItems.setAll(items);
				}
				return false;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		collectModel.loadCollections();
	}
}
