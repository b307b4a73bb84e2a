package com.bk.android.time.ui.activiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.bk.android.time.entity.Category;
import com.bk.android.time.entity.TagInfo;
import com.bk.android.time.model.lightweight.ImageCollectionListViewModel;
import com.bk.android.time.ui.BaseAppActivity;
import com.lion.belle.R;

import gueei.binding.Binder.InflateResult;

/**
 * 图集列表：热门/最新、分类、标签或搜索词。标签和搜索词的列表头部是搜索栏，可以换词再搜。
 * 列表滚到末尾时加载下一页。
 */
public class ImageCollectionListActivity extends BaseAppActivity implements AbsListView.OnScrollListener {
	EditText searchInput;
	private ImageCollectionListViewModel viewModel;

	public static void start(Context context, String keyword, Category category, boolean filter, String author, TagInfo tag) {
		Intent intent = new Intent(context, ImageCollectionListActivity.class);
		intent.putExtra("extra_name_keyword", keyword);
		intent.putExtra("extra_name_category", category);
		intent.putExtra("extra_name_filter", filter);
		intent.putExtra("extra_name_author", author);
		intent.putExtra("extra_name_tag", tag);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String keyword = intent.getStringExtra("extra_name_keyword");
		Category category = (Category) intent.getSerializableExtra("extra_name_category");
		boolean filter = intent.getBooleanExtra("extra_name_filter", false);
		viewModel = new ImageCollectionListViewModel(this, this, keyword, category, filter,
				intent.getStringExtra("extra_name_author"), (TagInfo) intent.getSerializableExtra("extra_name_tag"));
		InflateResult content = inflateView(R.layout.uniq_image_collection_list_lay);
		bindViewModel(content, viewModel);
		InflateResult foot = inflateView(viewModel.bFootViewRes.get());
		bindViewModel(foot, viewModel);
		ListView list = (ListView) content.rootView.findViewById(R.id.image_collection_lv);
		list.addFooterView(foot.rootView, null, false);
		list.setOnScrollListener(this);
		setContentView(content.rootView);
		if (filter) {
			InflateResult bar = inflateView(R.layout.uniq_search_result_title_lay);
			bindViewModel(bar, viewModel);
			setLeftButtonVisible(false);
			setTitleView(bar.rootView);
			searchInput = (EditText) findViewById(R.id.search_input_et);
			searchInput.setOnEditorActionListener(new ImageCollectionListEditorListener(this));
			findViewById(R.id.search_back_iv).setOnClickListener(new ImageCollectionListBackListener(this));
			findViewById(R.id.search_clear_tv).setOnClickListener(new ImageCollectionListClearListener(this));
			findViewById(R.id.search_submit_tv).setOnClickListener(new ImageCollectionListSearchListener(this));
		} else if (category != null) {
			setTitle(category.getName());
		} else {
			setTitle("hot".equals(keyword) ? R.string.home_hot_title : R.string.home_new_title);
		}
		viewModel.refresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		viewModel.onResume();
	}

	void doSearch() {
		viewModel.search(searchInput.getText().toString().trim());
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 末尾（页脚）进入视野
		if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			viewModel.loadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
