/*
 * Shows image collections as a paged list. The constructor chooses one filter (a tag, an author
 * keyword, an ordering or a category), and listModel loads the pages. Each data result rebuilds
 * the bound items from every collection loaded so far. The search command and search() both
 * replace any tag filter with a keyword, reload from the first page and record the word in search
 * history. Once items exist, progress and raw results for list requests are not passed to the base
 * class.
 */
package com.bk.android.time.model.lightweight;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bk.android.binding.command.ClickCommand;
import com.bk.android.binding.command.ItemClickCommand;
import com.bk.android.data.DataResult;
import com.bk.android.time.entity.Category;
import com.bk.android.time.entity.ImageCollection;
import com.bk.android.time.entity.TagInfo;
import com.bk.android.time.model.common.BaseDataModel;
import com.bk.android.time.model.common.PagingLoadViewModel;
import com.bk.android.time.ui.ContentStateHost;
import com.bk.android.time.ui.activiy.ActivityNavigator;
import com.bk.android.time.util.ToastUtil;
import com.lion.belle.R;

import gueei.binding.collections.ArrayListObservable;
import gueei.binding.observables.BooleanObservable;
import gueei.binding.observables.IntegerObservable;
import gueei.binding.observables.StringObservable;

import java.util.ArrayList;

/**
 * 描述:图集列表ViewModel<br>
 */
public class ImageCollectionListViewModel extends PagingLoadViewModel {
    public final StringObservable bSearchKeyword = new StringObservable(); // 搜索关键字
    public final BooleanObservable bIsEmpty = new BooleanObservable(false);
    public final IntegerObservable bFootViewRes = new IntegerObservable(R.layout.com_load_next_lay);
    public final ArrayListObservable<ImageCollectionViewModel> bItems = new ArrayListObservable<ImageCollectionViewModel>(
            ImageCollectionViewModel.class);

    public final ItemClickCommand bOnItemClickCommand = new ItemClickCommand() {
        @Override
        public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
            ImageCollectionViewModel item =
                    (ImageCollectionViewModel) adapter.getItemAtPosition(position);
            // Positions with no item, where getItemAtPosition returns null, are ignored.
            if (item != null) {
                ActivityNavigator
                        .openImageCollectionDetail(getContext(), item.mDataSource);
            }
        }
    };

    public final ClickCommand bSearchClickCommand = new ClickCommand() {
        @Override
        public void onClick(View v) {
            String words = bSearchKeyword.get();
            // Clears the tag id, so a keyword search replaces any tag filter.
            listModel.setTagId(null);
            listModel.setSearchKeyword(words);
            listModel.reloadFirstPage();
            // An empty keyword still reloads the list, with the keyword cleared, but it is not
            // saved to history. search() instead refuses empty input with a toast.
            if (!TextUtils.isEmpty(words)) {
                searchHistory.saveSearchWord(words);
            }
        }
    };

    ImageCollectionListModel listModel = new ImageCollectionListModel();
    SearchHistoryModel searchHistory;
    private String keyword;

    /**
     * The filters are checked in order: filter wins first, and within it a tag beats author.
     * Otherwise a non-empty keyWords is applied as an ordering, and otherwise a category id is
     * used. With filter set, the author is also saved to search history.
     */
    public ImageCollectionListViewModel(Context context, ContentStateHost host, String keyWords, Category category, boolean filter, String author, TagInfo tag) {
        super(context, host);
        listModel.addListener(this);
        searchHistory = new SearchHistoryModel();
        this.keyword = keyWords;
        if (filter) {
            listModel.setSearchMode(true);
            if (tag != null) {// 传递标签 显示标签名称，以标签id加载
                bSearchKeyword.set(tag.getName());
                // The tag id is passed as a string, so id 7 becomes "7".
                listModel.setTagId("" + tag.getId());
            } else { // 没有标签时按author加载
                bSearchKeyword.set(author);
                listModel.setSearchKeyword(author);
                searchHistory.saveSearchWord(author);
            }
        } else if (!TextUtils.isEmpty(keyWords)) {// 传递关键字 显示关键字，以关键字加载
            // keyWords is used as an ordering here, not as a search keyword.
            listModel.setOrdering(keyWords);
        } else if (category != null) { // 传递栏目名称 显示栏目名称，以栏目id加载
            listModel.setCategoryId(category.getId());
        }
    }

    /**
     * Replaces the whole list from listModel.getItems() rather than appending. bIsEmpty follows
     * the result.
     */
    private void updateItems() {
        ArrayList<ImageCollection> datas = listModel.getItems();
        ArrayListObservable<ImageCollectionViewModel> list = new ArrayListObservable<>(
                ImageCollectionViewModel.class);
        for (ImageCollection collection : datas) {
            ImageCollectionViewModel viewModel = new ImageCollectionViewModel(collection);
            list.add(viewModel);
        }
        bItems.setAll(list);
        bIsEmpty.set(bItems.isEmpty());
    }

    @Override
    public boolean onRunnableProgress(Runnable loader, String key, int progress) {
        // 列表已有数据时不交给父类处理
        if (!bItems.isEmpty() && getDataModel().isListRequest(key)) {
            return false;
        }
        return super.onRunnableProgress(loader, key, progress);
    }

    @Override
    public boolean onRunnableResult(Runnable loader, String key, Object result) {
        // 列表已有数据时不交给父类处理
        if (!bItems.isEmpty() && getDataModel().isListRequest(key)) {
            return false;
        }
        return super.onRunnableResult(loader, key, result);
    }

    @Override
    public boolean onDataResult(String key, Object data, DataResult<?> meta) {
        // Only list requests rebuild the items; every key still reaches the base class.
        if (listModel.isListRequest(key)) {
            updateItems();
        }
        return super.onDataResult(key, data, meta);
    }

    public void refresh() {
        listModel.refresh();
    }

    public void onResume() {
    }

    /**
     * Refuses empty input with a toast. Otherwise it runs the same reset, reload and history steps
     * as the search command.
     */
    public void search(String words) {
        if (TextUtils.isEmpty(words)) {
            ToastUtil.showToastRes(getContext(), R.string.search_word_empty_tip);
            return;
        }
        listModel.setTagId(null);
        listModel.setSearchKeyword(words);
        listModel.reloadFirstPage();
        searchHistory.saveSearchWord(words);
    }

    @Override
    protected BaseDataModel<?, ?> getDataModel() {
        return listModel;
    }

}
