/*
 * Drives the home page: a banner carousel of subjects from HomeAdModel and hot and new
 * image-collection lists from IndexModel, both loaded from the constructor and routed by request
 * tag into bindSubjects and bindIndex. The carousel moves on by posting scrollRunnable to the
 * app-wide handler with an 8-second delay; showSubjectAt and onStateChanged re-post it, since the
 * runnable only moves the position. bRefreshComplete is false while a pull-to-refresh runs, and
 * the progress, status, result and error callbacks read it to choose between the full-screen
 * loading view, a retry view or a toast. indexLoaded marks the first index result and stops later
 * loads from showing the full-screen loading view.
 */
package com.bk.android.time.model.lightweight;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.bk.android.binding.command.ClickCommand;
import com.bk.android.binding.command.ItemClickCommand;
import com.bk.android.binding.command.ItemSelectedCommand;
import com.bk.android.data.DataResult;
import com.bk.android.time.app.App;
import com.bk.android.time.data.http.UrlLauncher;
import com.bk.android.time.entity.ImageCollection;
import com.bk.android.time.entity.Index;
import com.bk.android.time.entity.IndexData;
import com.bk.android.time.entity.SubjectInfo;
import com.bk.android.time.entity.SubjectInfoListData;
import com.bk.android.time.model.BaseModel;
import com.bk.android.time.model.BaseNetDataViewModel;
import com.bk.android.time.ui.ContentStateHost;
import com.bk.android.time.ui.activiy.ActivityNavigator;
import com.bk.android.time.ui.widget.binding.property.RefreshCommand;
import com.bk.android.time.util.ResourceIds;
import com.bk.android.time.util.ToastUtil;
import com.bk.android.ui.widget.pulltorefresh.PullToRefreshBase;

import gueei.binding.collections.ArrayListObservable;
import gueei.binding.observables.BooleanObservable;
import gueei.binding.observables.IntegerObservable;
import gueei.binding.observables.StringObservable;

import java.util.ArrayList;

/**
 * 功能：首页的ViewModel类
 *
 */

public class HomeViewModel extends BaseNetDataViewModel {
    /**
     * 专题页的专题列表
     */
    public final ArrayListObservable<SubjectItem> bSubjectItems = new ArrayListObservable<SubjectItem>(SubjectItem.class);
    /**
     * 是否只有一个可显示的专题
     */
    public final BooleanObservable bIsSingle = new BooleanObservable(true);
    /**
     * 滚动标题
     */
    public final StringObservable bSubjectTitle = new StringObservable();

    /**
     * Position the carousel is told to scroll to; scrollRunnable moves it on by one and wraps to 0
     * after the last item.
     */
    public final IntegerObservable bSubjectScrollToPosition = new IntegerObservable();
    /**
     * 最新图集列表
     */
    public final ArrayListObservable<ImageCollectionViewModel> bNewImageCollectionItems = new ArrayListObservable<ImageCollectionViewModel>(ImageCollectionViewModel.class);
    /**
     * 热门图集列表
     */
    public final ArrayListObservable<ImageCollectionViewModel> bHotImageCollectionItems = new ArrayListObservable<ImageCollectionViewModel>(ImageCollectionViewModel.class);
    /**
     * 活动是否为空
     */
    public final BooleanObservable bIsActivityEmpty = new BooleanObservable(false);
    /**
     * 热门图集条目点击执行的事件
     */
    public final ItemClickCommand bHotOnItemClickCommand = new ItemClickCommand() {

        @Override
        public void onItemClick(AdapterView<?> view, View child, int position, long id) {
            // Commands read their item by the clicked position and do nothing when the lookup
            // yields null.
            ImageCollectionViewModel selectItem = bHotImageCollectionItems.get(position);
            if (selectItem != null)
                ActivityNavigator.openImageCollectionDetail(getContext(), selectItem.mDataSource);
        }
    };
    /**
     * 最新图集条目点击执行的事件
     */
    public final ItemClickCommand bNewOnItemClickCommand = new ItemClickCommand() {

        @Override
        public void onItemClick(AdapterView<?> view, View child, int position, long id) {
            ImageCollectionViewModel selectItem = bNewImageCollectionItems.get(position);
            if (selectItem != null)
                ActivityNavigator.openImageCollectionDetail(getContext(), selectItem.mDataSource);
        }
    };
    /**
     * 是否为空
     */
    public final BooleanObservable bIsEmpty = new BooleanObservable(false);
    /**
     * 加载状态 false.还没加载结束
     */
    public final BooleanObservable bIsLoadDone = new BooleanObservable(false);
    /**
     * 刷新是否完成
     */
    public final BooleanObservable bRefreshComplete = new BooleanObservable(true);
    /**
     * 刷新事件执行的命令
     */
    public final RefreshCommand bOnRefresh = new RefreshCommand() {

        @Override
        public void onRefresh(PullToRefreshBase<?> refreshView) {
            // The flag goes false first so the callbacks treat the coming index load as a
            // pull-to-refresh; if refreshIndex returns false, the ads are not reloaded and the
            // flag goes back to true so the indicator stops.
            bRefreshComplete.set(false);
            if (indexRequest.refreshIndex()) {
                bRefreshComplete.set(false);
                subjectRequest.reloadHomeAd();
                return;
            }
            bRefreshComplete.set(true);
        }

    };
    /**
     * 热门点击更多执行的事件
     */
    public final ClickCommand bAppMoreClickCommand = new ClickCommand() {

        @Override
        public void onClick(View v) {
            ActivityNavigator.openImageCollectionList(getContext(), "hot");
        }

    };
    /**
     * 最新点击更多执行的事件
     */
    public final ClickCommand bActivityTaskMoreClickCommand = new ClickCommand() {

        @Override
        public void onClick(View v) {
            ActivityNavigator.openImageCollectionList(getContext(), "new");
        }

    };
    /**
     * 当选择专题条目变化的时候调用
     */
    public final ItemSelectedCommand bOnSubjectItemSelectedCommand = new ItemSelectedCommand() {

        @Override
        public void onItemSelected(AdapterView<?> view, View child, int position, long id) {
            // A selection, whether by the user or by the auto-scroll, updates the title and
            // restarts the 8-second countdown.
            showSubjectAt(position);
        }
    };
    /**
     * 当点击专题条目的时候调用
     */
    public final ItemClickCommand bOnSubjectItemClickCommand = new ItemClickCommand() {

        @Override
        public void onItemClick(AdapterView<?> view, View child, int position, long id) {
            SubjectItem subjectItem = bSubjectItems.get(position);
            if (subjectItem == null)
                return;
            SubjectInfo subject = subjectItem.mDataSource;
            // Link types other than the three matched here make the click do nothing.
            if ("url_link".equals(subject.getLinkType())) {
                UrlLauncher.openUrl(subject.getUrl(), getContext());
            } else if ("atlas_detail".equals(subject.getLinkType())) {
                ActivityNavigator.openImageCollectionDetailById(getContext(), subject.getTargetId());
            } else if ("game_detail".equals(subject.getLinkType())) {
                ActivityNavigator.openAppDetailByName(getContext(), subject.getTargetId());
            }

        }
    };

    /**
     * 自动滚动到下一个专题，到最后一个时回到第一个
     */
    private Runnable scrollRunnable = new Runnable() {

        @Override
        public void run() {
            if (bSubjectItems != null) {
                // With 3 subjects the position goes 0, 1, 2, then back to 0; the runnable does not
                // post itself again.
                if (bSubjectScrollToPosition.get() == bSubjectItems.size() - 1) {
                    bSubjectScrollToPosition.set(0);
                } else
                    bSubjectScrollToPosition.set(bSubjectScrollToPosition.get() + 1);
            }

        }
    };

    /**
     * Set by the first index result; canRetry, onProgressStatus and onStatusChanged read it.
     */
    private boolean indexLoaded;
    /**
     * 首页请求
     */
    IndexModel indexRequest;
    /**
     * 专题请求
     */
    HomeAdModel subjectRequest;
    private Handler handler;

    public HomeViewModel(Context context, ContentStateHost host) {
        super(context, host);
        // The handler is shared app-wide, so scrollRunnable is removed by reference before each
        // new post to keep a single pending scroll.
        handler = App.getHandler();
        indexRequest = new IndexModel();
        indexRequest.addListener(this);

        subjectRequest = new HomeAdModel();
        subjectRequest.addListener(this);
        // Both requests start while the view model is built.
        loadData();
    }

    public void onDataLoadStarted() {

    }

    public void onDataLoadFinished() {

    }

    @Override
    public void onStateChanged(boolean isVisibleToUser) {
        super.onStateChanged(isVisibleToUser);
        // The carousel's auto-advance waits on the app-wide handler only while the page shows.
        handler.removeCallbacks(scrollRunnable);
        // With no subjects yet nothing is posted; bindSubjects starts the timer once items arrive.
        if (isVisibleToUser && !bSubjectItems.isEmpty()) {
            handler.postDelayed(scrollRunnable, 8000);
        }
    }

    private void showSubjectAt(int index) {
        // index must be a valid position in bSubjectItems.
        bSubjectTitle.set(bSubjectItems.get(index).mDataSource.getTitle());
        handler.removeCallbacks(scrollRunnable);
        handler.postDelayed(scrollRunnable, 8000);
    }

    public void loadData() {
        subjectRequest.loadHomeAd();
        indexRequest.loadIndex();
    }

    /**
     * 绑定首页数据
     */
    private void bindIndex(IndexData indexData) {
        // When the index holds no data, both lists keep what they showed before.
        Index index = indexData.getData();
        if (index != null) {
            ArrayList<ImageCollection> hotList = index.getHotList();
            // One temporary list is filled with the hot entries, passed to setAll, then cleared
            // and refilled with the new entries.
            ArrayListObservable<ImageCollectionViewModel> beans = new ArrayListObservable<ImageCollectionViewModel>(ImageCollectionViewModel.class);
            for (ImageCollection imageCollection : hotList) {
                beans.add(new ImageCollectionViewModel(imageCollection));
            }
            bHotImageCollectionItems.setAll(beans);

            ArrayList<ImageCollection> newList = index.getNewList();
            beans.clear();
            for (ImageCollection imageCollection : newList) {
                beans.add(new ImageCollectionViewModel(imageCollection));
            }
            bNewImageCollectionItems.setAll(beans);

        }
    }

    private void bindSubjects(SubjectInfoListData subjectList) {
        if (subjectList != null && subjectList.getData() != null) {
            ArrayList<SubjectInfo> subjects = subjectList.getData();
            // A missing or empty subject list leaves the current banners in place, but bIsSingle
            // below is still recomputed.
            if (subjects != null && !subjects.isEmpty()) {
                ArrayListObservable<SubjectItem> items = new ArrayListObservable<SubjectItem>(SubjectItem.class);
                for (SubjectInfo subjectInfo : subjects) {
                    items.add(new SubjectItem(subjectInfo));
                }
                bSubjectItems.setAll(items);
                // New banners restart at the first one with a fresh 8-second countdown.
                resetSubjectScroll();

            }
        }
        // bIsSingle is true for 0 or 1 subjects and false for 2 or more.
        bIsSingle.set(bSubjectItems.size() > 1 ? false : true);
    }

    /**
     * 重置专题的滚动
     */
    public void resetSubjectScroll() {
        bSubjectScrollToPosition.set(0);
        showSubjectAt(bSubjectScrollToPosition.get());
    }

    @Override
    public boolean onRunnableProgress(Runnable loadRunable, String netWorkTag, int msg) {
        boolean stopAll = false;
        // msg values 5 and 6 always go to the base class; for other values an index request is
        // handled here and the others go to the base class.
        if (msg != 5 && msg != 6) {
            if (indexRequest.isRequestKey(netWorkTag)) {
                // During a pull-to-refresh a failed index load shows the retry view if the index
                // never loaded, else a toast; in every case the refresh is then marked complete
                // and false is returned.
                if (!bRefreshComplete.get()) {
                    if (canRetry(netWorkTag)) {
                        showRetryView(loadRunable);
                    } else {
                        ToastUtil.showToastRes(getContext(), ResourceIds.loadFailedTip);
                    }
                }
                bRefreshComplete.set(true);
                stopAll = false;
            } else {
                stopAll = super.onRunnableProgress(loadRunable, netWorkTag, msg);
            }
        } else {
            stopAll = super.onRunnableProgress(loadRunable, netWorkTag, msg);
        }

        return stopAll;
    }

    @Override
    public boolean onRunnableResult(Runnable loadRunable, String netWorkTag, Object returnObj) {
        boolean stopAll = false;
        // The same rule as onRunnableProgress, here for every runnable result of the index
        // request.
        if (indexRequest.isRequestKey(netWorkTag)) {
            if (!bRefreshComplete.get()) {
                if (canRetry(netWorkTag)) {
                    showRetryView(loadRunable);
                } else {
                    ToastUtil.showToastRes(getContext(), ResourceIds.loadFailedTip);
                }
            }
            bRefreshComplete.set(true);
            stopAll = false;
        } else {
            stopAll = super.onRunnableResult(loadRunable, netWorkTag, returnObj);
        }
        return stopAll;
    }

    @Override
    public boolean onStatusChanged(String netWorkTag, int msg) {
        boolean stopAll = false;
        if (indexRequest.isRequestKey(netWorkTag)) {
            // Outside a refresh, the full-screen loading is hidden only before the first index
            // result; inside a refresh the index status only ends the refresh and returns false.
            if (bRefreshComplete.get()) {
                if (indexLoaded) {
                    stopAll = true;
                } else {
                    hideLoading();
                    stopAll = true;
                }
            } else {
                bRefreshComplete.set(true);
                stopAll = false;
            }
        } else {
            // For other tags this returns true only for the home ad request.
            stopAll = subjectRequest.isHomeAdRequest(netWorkTag);
        }
        return stopAll;
    }

    @Override
    public boolean onDataResult(String netWorkTag, Object returnObj, DataResult<?> dataResult) {
        if (indexRequest.isRequestKey(netWorkTag)) {
            bindIndex((IndexData) returnObj);
            indexLoaded = true;
            bIsLoadDone.set(true);
        } else if (subjectRequest.isHomeAdRequest(netWorkTag)) {
            bindSubjects((SubjectInfoListData) returnObj);
        }
        return super.onDataResult(netWorkTag, returnObj, dataResult);
    }

    @Override
    public boolean onProgressStatus(String netWorkTag, int msg) {
        boolean stopAll = false;
        if (indexRequest.isRequestKey(netWorkTag)) {
            // Outside a refresh the full-screen loading view shows only until the index has loaded
            // once, so later reloads are silent; during a pull-to-refresh false is returned and no
            // loading view is shown here.
            if (bRefreshComplete.get()) {
                if (indexLoaded) {
                    stopAll = true;
                } else {
                    showLoading();
                    stopAll = true;
                }
            } else {
                stopAll = false;
            }
        } else {
            // For other tags this returns true only for the home ad request.
            stopAll = subjectRequest.isHomeAdRequest(netWorkTag);
        }
        return stopAll;
    }

    @Override
    public boolean onModelChanged(String netWorkTag, BaseModel dataModel) {
        return super.onModelChanged(netWorkTag, dataModel);
    }

    /**
     * Once the index shows, a failed load keeps the page as it is and tells of it in a toast.
     */
    @Override
    protected boolean canRetry(String netWorkTag) {
        return !indexLoaded;
    }

    @Override
    protected boolean isLoadingEnabled() {
        return true;
    }

    @Override
    public boolean onErrorStatus(String netWorkTag, int msg) {
        boolean stopAll = false;
        // Index errors return false whether or not a refresh is running; other tags are left to
        // the base class.
        if (indexRequest.isRequestKey(netWorkTag)) {
            if (bRefreshComplete.get()) {
                stopAll = false;
            } else {
                stopAll = false;
            }
        } else {
            stopAll = super.onErrorStatus(netWorkTag, msg);
        }
        return stopAll;
    }

    /**
     * One carousel banner: title and cover URL are copied from the SubjectInfo once, when the item
     * is built, and mDataSource is kept for the click handler to read the link type and target.
     */
    public class SubjectItem {
        public final StringObservable bTitle;
        public final StringObservable bCoverUrl;

        public SubjectInfo mDataSource;

        public SubjectItem(SubjectInfo info) {
            bTitle = new StringObservable();
            bCoverUrl = new StringObservable();
            mDataSource = info;
            bTitle.set(info.getTitle());
            bCoverUrl.set(info.getCoverUrl());
        }
    }

}
