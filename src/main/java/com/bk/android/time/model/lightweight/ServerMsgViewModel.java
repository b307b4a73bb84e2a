/*
 * Paged list of server messages: serverMessageModel loads the list, onDataResult turns each
 * ServerMessageInfo into an ItemViewModel bound to bItems, and the shared NewServerMsgModel drives
 * the header's new-message flags. Model and state events refresh the list only after start();
 * while not resumed they set pendingRefresh instead, and resume() runs that deferred refresh once.
 * markAllRead() clears resumed, so later events defer until resume() is called. Item clicks mark
 * the entry read and open its link for types 4 and 5.
 */
package com.bk.android.time.model.lightweight;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bk.android.binding.command.ItemClickCommand;
import com.bk.android.binding.command.ClickCommand;
import com.bk.android.data.DataResult;
import com.bk.android.time.entity.MixDataInfo;
import com.bk.android.time.entity.ServerMessageInfo;
import com.bk.android.time.entity.ServerMessageListData;
import com.bk.android.time.model.BaseModel;
import com.bk.android.time.model.common.BaseDataModel;
import com.bk.android.time.model.common.PagingLoadViewModel;
import com.bk.android.time.ui.ContentStateHost;
import com.bk.android.time.ui.activiy.ActivityNavigator;
import com.bk.android.util.TimeUtils;
import com.google.gson.Gson;

import gueei.binding.collections.ArrayListObservable;
import gueei.binding.observables.BooleanObservable;
import gueei.binding.observables.IntegerObservable;
import gueei.binding.observables.ObjectObservable;
import gueei.binding.observables.StringObservable;

public class ServerMsgViewModel extends PagingLoadViewModel {

    /**
     * Header flags for new likes and replies, filled in by refreshHeaderState.
     */
    public final HeaderViewModel bHeaderViewModel = new HeaderViewModel(this);
    public final ArrayListObservable<ItemViewModel> bItems = new ArrayListObservable<ItemViewModel>(ItemViewModel.class);
    public final BooleanObservable bIsEmpty = new BooleanObservable(false);
    public final IntegerObservable bHeaderTemplate = new IntegerObservable();
    private ServerMessageModel serverMessageModel;

    /**
     * started gates every model-driven refresh; resumed chooses between refreshing now and setting
     * pendingRefresh, which resume() consumes.
     */
    private boolean started;
    private boolean resumed;
    private boolean pendingRefresh;
    private NewServerMsgModel newServerMsgModel;
    private Gson gson = new Gson();

    public ServerMsgViewModel(Context context, ContentStateHost host, int type) {
        super(context, host);
        // Listens to both the shared new-message model and this screen's own list model; the
        // callbacks below tell them apart by model instance or request key.
        this.newServerMsgModel = NewServerMsgModel.getInstance();
        this.newServerMsgModel.addListener(this);
        this.serverMessageModel = new ServerMessageModel(type);
        this.serverMessageModel.addListener(this);
        this.bHeaderTemplate.set(0);
    }


    /**
     * Runs from start() and after each result whose key belongs to NewServerMsgModel.
     */
    public void refreshHeaderState(){
        bHeaderViewModel.bHasNewFocus.set(newServerMsgModel.hasLikeMsg());
        bHeaderViewModel.bHasNewRecord.set(newServerMsgModel.hasReplyMsg());
    }

    @Override
    protected BaseDataModel<?, ?> getDataModel() {
        return serverMessageModel;
    }

    @Override
    public boolean onStatusChanged(String requestKey, int currentState) {
        boolean result = true;
        // For the list request while no rows are shown, base status handling is skipped and false
        // is returned; if bRefreshComplete is already true, notifyEmptyRefresh runs instead, e.g.
        // after an earlier failed first load.
        if (serverMessageModel.isListRequest(requestKey) && bItems.isEmpty()) {
            if (bRefreshComplete.get().booleanValue()){
                notifyEmptyRefresh();
            }
            result = false;
        } else {
            result = super.onStatusChanged(requestKey, currentState);
        }
        return result;
    }

    @Override
    public void onStateChanged(boolean isActive) {
        // Any state change after start refreshes now or defers, like model events; the base
        // handling runs afterwards in every case.
        if (started){
            if (resumed) {
                serverMessageModel.refresh();
            } else {
                pendingRefresh = true;
            }
        }
        super.onStateChanged(isActive);
    }

    /**
     * A new message found by the poller, or any change reported by serverMessageModel, refreshes
     * or defers, but only once start() has run.
     */
    @Override
    public boolean onModelChanged(String key, BaseModel model) {
        if (started) {
            if (newServerMsgModel.equals(model) && "HAS_NEW_SYS_MSG".equals(key)) {
                if (resumed) {
                    serverMessageModel.refresh();
                } else {
                    pendingRefresh = true;
                }
            }
            if (serverMessageModel.equals(model)) {
                if (resumed) {
                    serverMessageModel.refresh();
                } else {
                    pendingRefresh = true;
                }
            }
        }
        // Base handling runs whether or not start() has been called.
        return super.onModelChanged(key, model);
    }

    @Override
    public boolean onDataResult(String requestKey, Object result, DataResult<?> dataResult) {
        boolean suc;
        // List results are consumed here and never reach the base class; other results go to the
        // base after the header refresh for NewServerMsgModel keys.
        if (serverMessageModel.isListRequest(requestKey)) {
            onDataLoaded((ServerMessageListData) result);
            suc = true;
        } else {
            if (newServerMsgModel.isRequestKey(requestKey)){
                refreshHeaderState();
            }
            suc = super.onDataResult(requestKey, result, dataResult);
        }

        return suc;
    }

    @Override
    public boolean onErrorStatus(String requestKey, int errorNoType) {
        boolean suc;
        // An error on the list load with nothing shown sets bRefreshComplete, so the next empty
        // status for the list calls notifyEmptyRefresh.
        if (serverMessageModel.isListRequest(requestKey) && bItems.isEmpty()) {
            showErrorView();
            bRefreshComplete.set(true);
            suc = false;
        } else {
            suc = super.onErrorStatus(requestKey, errorNoType);
        }
        return suc;
    }

    private void onDataLoaded(ServerMessageListData result) {
        // The unread count from the response is reported first, and the closing call passes 0;
        // e.g. 3 unread gives requestServerMessages(3) and then requestServerMessages(0).
        NewServerMsgModel.getInstance().requestServerMessages(result.getCounts().getUnread());
        // Rows are built into a fresh list so bItems is replaced by one setAll call rather than
        // cleared and filled item by item.
        ArrayListObservable<ItemViewModel> items = new ArrayListObservable<ItemViewModel>(ItemViewModel.class);
        for (int i = 0; i < serverMessageModel.getItems().size(); i++) {
            ItemViewModel item = createItemViewModel(serverMessageModel.getItems().get(i));
            if (item != null) {
                items.add(item);
            }
        }
        bItems.setAll(items);
        // Follows the rebuilt list, so a response with zero messages sets it true.
        bIsEmpty.set(bItems.isEmpty());
        newServerMsgModel.requestServerMessages(0);
    }

    /**
     * Maps one message to a row: name, icon, relative time, a new flag from its unread state, plus
     * a preview taken from its parsed content.
     */
    private ItemViewModel createItemViewModel(ServerMessageInfo source) {
        ItemViewModel item = new ItemViewModel(this);
        item.mDataSource = source;
        item.bName.set(source.getName());
        item.bIconSrc.set(source.getIconUrl());
        item.bCommentTime.set(TimeUtils.formatRelativeTime(source.getTime()));
        item.bIsNew.set(!source.isRead());
        // The first entry with a url decides the preview image and the media flags
        MixDataInfo contentInfo = null;
        for (MixDataInfo info : MixDataInfo.parse(source.getContent())) {
            // Null entries and entries without a url are skipped and set no flag; for content
            // parsed as [text without url, video with url, album with url], bIsVideo is set and
            // the preview is the video's url, while the album is ignored.
            if (info == null || TextUtils.isEmpty(info.getUrl())) {
                continue;
            }
            if (contentInfo == null) {
                if ("album".equals(info.getType())) {
                    item.bIsPhotoAlbum.set(true);
                } else if ("video".equals(info.getType())) {
                    item.bIsVideo.set(true);
                }
                contentInfo = info;
            }
        }
        if (contentInfo != null) {
            item.bContentImgUrl.set(contentInfo.getUrl());
        }else{
            // Set to null explicitly when no entry qualifies.
            item.bContentImgUrl.set(null);
        }
        return item;
    }

    public void markServerMessagesRead() {
        serverMessageModel.markAllRead();
    }

    /**
     * Unlike markServerMessagesRead, this also clears resumed, so later events only set
     * pendingRefresh until resume(), and it updates each shown row locally without reloading.
     */
    public void markAllRead() {
        resumed = false;
        serverMessageModel.markAllRead();
        for (ItemViewModel itemViewModel : bItems) {
            itemViewModel.mDataSource.setRead(true);
            itemViewModel.bIsNew.set(false);
        }
    }

    /**
     * Must run before model events are acted on. Any refresh left pending from earlier is dropped,
     * because reloadFirstPage() replaces it.
     */
    public void start() {
        pendingRefresh = false;
        resumed = true;
        started = true;
        serverMessageModel.reloadFirstPage();
        refreshHeaderState();
    }

    public void resume() {
        // Repeated calls while resumed do nothing; a refresh deferred while paused runs only once.
        if (resumed) {
            return;
        }
        resumed = true;
        if (pendingRefresh) {
            pendingRefresh = false;
            serverMessageModel.refresh();
        }
    }


    public final ItemClickCommand bOnItemClickCommand = new ItemClickCommand() {

        @Override
        public void onItemClick(AdapterView<?> adapter, View view,int position, long id) {
            // The row comes from the adapter position; a null row is ignored.
            ItemViewModel viewModel = (ItemViewModel) adapter.getItemAtPosition(position);
            if(viewModel != null) {
                // Only local state changes here; no request is sent.
                viewModel.mDataSource.setRead(true);
                viewModel.bIsNew.set(false);
                // Type 4 opens the link through ActivityNavigator.openCommonWeb, type 5 hands it
                // to an external viewer with ACTION_VIEW; any other type is only marked read.
                switch (viewModel.mDataSource.getType()) {
                    case 4:
                        ActivityNavigator.openCommonWeb(ServerMsgViewModel.this.getContext(), viewModel.mDataSource.getLink());
                        break;

                    case 5:
                        Uri uri = Uri.parse(viewModel.mDataSource.getLink());
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        // EXTRA_APPLICATION_ID with the package name lets the browser reuse a
                        // window for this app; FLAG_ACTIVITY_NEW_TASK is required when the context
                        // is not an Activity.
                        it.putExtra(Browser.EXTRA_APPLICATION_ID, ServerMsgViewModel.this.getContext().getPackageName());
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ServerMsgViewModel.this.getContext().startActivity(it);
                        break;
                }
            }
        }
    };

    /**
     * Each click command clears only its own flag locally; refreshHeaderState can set it again
     * from the shared model.
     */
    public class HeaderViewModel {
        final ServerMsgViewModel parent;

        public final BooleanObservable bHasNewFocus = new BooleanObservable(false);
        public final BooleanObservable bHasNewRecord = new BooleanObservable(false);
        public final BooleanObservable bIsAdminRoleVisibility = new BooleanObservable(false);

        public HeaderViewModel(ServerMsgViewModel parent) {
            this.parent = parent;
        }

        public final ClickCommand bNewFollowClickCommend = new ClickCommand() {

            @Override
            public void onClick(View clickView) {
                bHasNewFocus.set(false);
            }

        };

        public final ClickCommand bNewUserClickCommend = new ClickCommand() {

            @Override
            public void onClick(View clickView) {
                bHasNewRecord.set(false);
            }

        };
    }

    /**
     * One row; mDataSource keeps the message so clicks and markAllRead can change its read state.
     */
    public class ItemViewModel {

        final ServerMsgViewModel parent;
        public final StringObservable bName = new StringObservable();
        public final StringObservable bIconSrc = new StringObservable();
        public final StringObservable bCommentTime = new StringObservable();
        public final StringObservable bContentImgUrl = new StringObservable();
        public final ObjectObservable bPostContent = new ObjectObservable();
        public final IntegerObservable bTitleDrawableRightRes = new IntegerObservable();
        public final BooleanObservable bIsNew = new BooleanObservable();
        public final BooleanObservable bIsPhotoAlbum = new BooleanObservable(false);
        public final BooleanObservable bIsVideo = new BooleanObservable(false);
        public ServerMessageInfo mDataSource;

        public ItemViewModel(ServerMsgViewModel parent) {
            super();
            this.parent = parent;
        }

    }
}
