/*
 * Fetches a page of new post messages for the signed-in user with a GET to newPostMsg, parsed as
 * ServerMessageListData. Caching is enabled with a cache time of 1, and the offset alone forms the
 * cache key. Login is required.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.ServerMessageListData;

import java.io.Serializable;

public class NewPostMsgRequest extends AbsNetDataRequest {

    private static final long serialVersionUID = 3285807690478041213L;

    private int mStart;

    public NewPostMsgRequest(int start) {
        this.mStart = start;
    }

    @Override
    protected Serializable loadData(Context context) {
        // The page size is fixed at 10, so callers move through pages by raising start in steps of
        // 10. For example, start 20 with limit 10 asks for the ten items after the first twenty.
        String params = joinParams(new String[] {
                "offset", String.valueOf(mStart), "limit", String.valueOf(10)
        });

        return fetchData(new RequestData("GET", params, "newPostMsg"), ServerMessageListData.class);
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
