/*
 * Shows the server's image-collection categories as CategoryItem rows, each with a name, a cover
 * and a count; tapping a row opens that category's collection list. The load starts in the
 * constructor. Only the result whose key CategoryModel recognises rebuilds the rows.
 */
package com.bk.android.time.model.lightweight;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.bk.android.binding.command.ItemClickCommand;
import com.bk.android.data.DataResult;
import com.bk.android.time.entity.Category;
import com.bk.android.time.entity.CategoryListData;
import com.bk.android.time.model.BaseNetDataViewModel;
import com.bk.android.time.ui.ContentStateHost;
import com.bk.android.time.ui.activiy.ActivityNavigator;

import gueei.binding.collections.ArrayListObservable;
import gueei.binding.observables.StringObservable;

/**
 * 发现页的ViewModel：服务器的图集分类，点击分类打开其图集列表
 */
public class ExploreViewModel extends BaseNetDataViewModel {
	public final ArrayListObservable<CategoryItem> bCategoryItems = new ArrayListObservable<CategoryItem>(CategoryItem.class);

	public final ItemClickCommand bOnCategoryItemClickCommand = new ItemClickCommand() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The tapped position indexes bCategoryItems to find the category to open.
			ActivityNavigator.openImageCollectionList(getContext(), bCategoryItems.get(position).category);
		}
	};

	private final CategoryModel categoryModel = new CategoryModel();

	public ExploreViewModel(Context context, ContentStateHost host) {
		super(context, host);
		// The listener is added before loadCategories so that the result cannot arrive while
		// nobody is listening.
		categoryModel.addListener(this);
		categoryModel.loadCategories();
	}

	@Override
	public boolean onDataResult(String key, Object result, DataResult<?> dataResult) {
		if (categoryModel.isCategoryRequest(key)) {
			ArrayListObservable<CategoryItem> items = new ArrayListObservable<CategoryItem>(CategoryItem.class);
			// A result under the category key is taken to be CategoryListData; its data list
			// becomes new rows, applied in one setAll.
			for (Category category : ((CategoryListData) result).getData()) {
				items.add(new CategoryItem(category));
			}
			bCategoryItems.setAll(items);
		}
		return super.onDataResult(key, result, dataResult);
	}

	public static class CategoryItem {
		public final StringObservable bName = new StringObservable();
		public final StringObservable bCoverUrl = new StringObservable();
		public final StringObservable bCount = new StringObservable();
		final Category category;

		CategoryItem(Category category) {
			this.category = category;
			bName.set(category.getName());
			bCoverUrl.set(category.getCover());
			// A count of 12 shows as "12个图集".
			bCount.set(category.getCount() + "个图集");
		}
	}
}
