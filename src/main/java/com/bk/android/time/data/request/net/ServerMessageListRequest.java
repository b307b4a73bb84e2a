/*
 * Fetches a page of system messages for the signed-in user with a GET to systemmessage, parsed as
 * ServerMessageListData, the same result type NewPostMsgRequest uses. Paging matches that class
 * too: the offset comes from the constructor and the limit is fixed at 10. Caching is enabled with
 * a cache time of 1, keyed by the offset.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.ServerMessageListData;

import java.io.Serializable;

public class ServerMessageListRequest extends AbsNetDataRequest {

    private static final long serialVersionUID = 5577506237483332595L;
    private int mStart;

    public ServerMessageListRequest(int start) {
        mStart = start;
    }

    @Override
    protected Serializable loadData(Context context) {
        String params = joinParams(new String[] {
                "offset", String.valueOf(mStart),
                "limit", String.valueOf(10)
        });
        return fetchData(new RequestData("GET", params, "systemmessage"), ServerMessageListData.class);
    }

    @Override
    public int getCacheTime() {
        return 1;
    }

    @Override
    public boolean isCacheEnabled() {
        return true;
    }

    @Override
    protected boolean requiresLogin() {
        return true;
    }

    @Override
    protected boolean isUserScoped() {
        return true;
    }

    @Override
    protected String getCacheKeyBase() {
        return buildCacheKey(this, mStart);
    }
}
