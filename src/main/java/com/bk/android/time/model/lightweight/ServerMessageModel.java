/*
 * Pages through server messages of one type by offset and sends a mark-all-read request. Type 1
 * pages with ServerMessageListRequest and every other type with NewPostMsgRequest, both starting
 * at 0. Callbacks whose key matches the read-all request are kept from the base model and clear
 * readAllInProgress, while all other callbacks go on to the superclass.
 */
package com.bk.android.time.model.lightweight;

import com.bk.android.data.BaseDataRequest;
import com.bk.android.data.DataResult;
import com.bk.android.time.data.request.net.NewPostMsgRequest;
import com.bk.android.time.data.request.net.ServerMessageListRequest;
import com.bk.android.time.data.request.net.ServerMessageSetReadAllRequest;
import com.bk.android.time.entity.ServerMessageInfo;
import com.bk.android.time.entity.ServerMessageList;
import com.bk.android.time.entity.ServerMessageListData;
import com.bk.android.time.model.common.BaseDataModel;

import java.util.ArrayList;

public class ServerMessageModel extends BaseDataModel<ServerMessageListData, ServerMessageInfo> {
	private int messageType;
	private String requestKey;
	private boolean readAllInProgress;

	public ServerMessageModel(int type) {
		messageType = type;
	}

	/**
	 * This is false before markAllRead has run, because requestKey is null until then.
	 */
	private boolean isRequestKey(String key) {
		return key.equals(requestKey);
	}

	@Override
	protected BaseDataRequest createRequest(ServerMessageListData loadData, boolean useMore, boolean cache,
			boolean ignoreSameData) {
		// The type is fixed by the constructor, so one model never mixes the two request kinds.
		if (messageType == 1) {
			return loadData == null ? new ServerMessageListRequest(0) : new ServerMessageListRequest(loadData.getData()
					.getNextStart());
		} else {
			return loadData == null ? new NewPostMsgRequest(0) : new NewPostMsgRequest(loadData.getData().getNextStart());
		}
	}

	@Override
	protected ArrayList<ServerMessageInfo> extractList(ServerMessageListData loadData) {
		ServerMessageList messageList = loadData.getData();
		return messageList != null ? messageList.getList() : null;
	}

	/** start of ignored callback */
	@Override
	protected void onRunnableProgress(Runnable runnable, String key, int runnableStatus) {
		// Progress, result and data callbacks for the read-all key all clear the pending flag and
		// stop there, so the paged list never sees read-all traffic.
		if (isRequestKey(key)) {
			readAllInProgress = false;
		} else {
			super.onRunnableProgress(runnable, key, runnableStatus);
		}
	}

	@Override
	protected void onRunnableResult(Runnable runnable, String key, Object result) {
		if (isRequestKey(key)) {
			readAllInProgress = false;
		} else {
			super.onRunnableResult(runnable, key, result);
		}
	}

	@Override
	protected void onStatusChanged(String key, int status) {
		if (isRequestKey(key)) {
		} else {
			super.onStatusChanged(key, status);
		}
	}

	@Override
	protected void onDataResult(String key, Object result, DataResult<?> status) {
		if (isRequestKey(key)) {
			readAllInProgress = false;
		} else {
			super.onDataResult(key, result, status);
		}
	}

	@Override
	protected void onErrorStatus(String key, int error) {
		// An error for the read-all key is swallowed and leaves readAllInProgress as it was.
		if (isRequestKey(key)) {
		} else {
			super.onErrorStatus(key, error);
		}
	}

	/** end of ignored status */
	@Override
	protected boolean isLoadComplete(ServerMessageListData loadData, boolean useMore, boolean cache) {
		// A missing load ends paging; otherwise a more-load ends it only when the message list is
		// marked last.
		if (loadData == null) {
			return true;
		}
		ServerMessageList messageList = loadData.getData();
		// No response, or a response without a list body (no next offset to ask for), means done.
		return messageList == null || useMore && messageList.isLastPage();
	}

	public void markAllRead() {
		// Calls are ignored while a read-all is pending. The flag is cleared when its reply comes.
		if (!readAllInProgress) {
			readAllInProgress = true;
			ServerMessageSetReadAllRequest request = new ServerMessageSetReadAllRequest();
			// The key is stored before the request starts, so callbacks for this request are
			// recognized by isRequestKey.
			requestKey = request.getRequestKey();
			startRequest(request);
		}
	}
}
