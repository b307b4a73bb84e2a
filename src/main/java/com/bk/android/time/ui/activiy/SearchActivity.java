/*
 * Shows a search bar over two sets of words: hot tags loaded page by page from KeywordListModel
 * and the stored search history. The click and editor listeners are each given this activity.
 * doSearch opens the image collection list for the typed word and closes the screen, and
 * performAction pages through the tags.
 */
package com.bk.android.time.ui.activiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bk.android.data.DataResult;
import com.bk.android.time.entity.KeywordListData;
import com.bk.android.time.entity.TagInfo;
import com.bk.android.time.model.ModelCallback;
import com.bk.android.time.model.lightweight.KeywordListModel;
import com.bk.android.time.model.lightweight.SearchHistoryModel;
import com.bk.android.time.ui.BaseAppActivity;
import com.bk.android.time.util.ToastUtil;
import com.lion.belle.R;

/**
 * 搜索：头部是搜索栏；下面是服务器的热门标签（换一批）和搜索历史，点一个词即搜它。
 */
public class SearchActivity extends BaseAppActivity {
	/**
	 * Not private, so other classes in this package can reach it.
	 */
	EditText searchInput;
	private ViewGroup keywordLayout;
	private final KeywordListModel keywordModel = new KeywordListModel();
	/** 显示中的那页标签 */
	private KeywordListData keywords;

	public static void start(Context context) {
		Intent intent = new Intent(context, SearchActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uniq_search_lay);
		setLeftButtonVisible(false);
		setTitleView(getLayoutInflater().inflate(R.layout.uniq_search_result_title_lay, null));
		searchInput = (EditText) findViewById(R.id.search_input_et);
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		findViewById(R.id.search_back_iv).setOnClickListener(new SearchCloseClickListener(this));
		findViewById(R.id.search_clear_tv).setOnClickListener(new SearchClearClickListener(this));
		findViewById(R.id.search_submit_tv).setOnClickListener(new SearchSubmitClickListener(this));
		findViewById(R.id.search_action_tv).setOnClickListener(new SearchActionClickListener(this));
		findViewById(R.id.search_blank_v).setOnTouchListener(new SearchTouchListener(this));
		ViewGroup historyLayout = (ViewGroup) findViewById(R.id.search_history_lay);
		// History is read once here and is not refreshed while the screen is open.
		for (String word : new SearchHistoryModel().getSearchWords()) {
			addWord(historyLayout, word);
		}
		keywordLayout = (ViewGroup) findViewById(R.id.search_keyword_lay);
		keywordModel.addListener(new ModelCallback() {
			@Override
			public boolean onDataResult(String key, Object result, DataResult<?> dataResult) {
				keywords = (KeywordListData) result;
				// Each result clears the layout first, so it shows one page of tags at a time
				// instead of adding to the old ones.
				keywordLayout.removeAllViews();
				for (TagInfo tag : keywords.getData()) {
					addWord(keywordLayout, tag.getName());
				}
				return false;
			}
		});
		keywordModel.reloadFirstPage();
	}

	private void addWord(ViewGroup parent, String word) {
		// Inflating against the parent without attaching gives the item the parent's layout params
		// before addView.
		View item = getLayoutInflater().inflate(R.layout.uniq_tag_item_lay, parent, false);
		TextView text = (TextView) item.findViewById(R.id.content);
		text.setText(word);
		// History words and hot tags get the same click listener.
		text.setOnClickListener(new SearchHistoryClickListener(this));
		parent.addView(item);
	}

	void doSearch() {
		// Trimmed, so a word of only spaces counts as empty and shows the tip.
		String word = searchInput.getText().toString().trim();
		if (TextUtils.isEmpty(word)) {
			ToastUtil.showToastRes(this, R.string.search_word_empty_tip);
			return;
		}
		// 搜索词的列表把词记入搜索历史
		ActivityNavigator.openImageCollectionListByTag(this, word);
		finish();
	}

	/** 换一批：下一页标签，最后一页之后回到第一页 */
	void performAction() {
		// keywords stays null until the first page arrives, so a press before then reloads the
		// first page. Example: on the last page hasMore is false, and the press reloads page one.
		if (keywords != null && keywords.hasMore()) {
			keywordModel.loadMore();
		} else {
			keywordModel.reloadFirstPage();
		}
	}
}
