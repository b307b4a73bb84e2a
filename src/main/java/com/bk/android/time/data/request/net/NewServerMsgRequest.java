/*
 * Queries for new server messages with a parameterless GET to querymsgs and parses the reply as
 * NewServerMsgData. It needs no login and is not user-scoped. Because it has no fields, every
 * instance builds the same cache key. The cache time is 0.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.NewServerMsgData;

import java.io.Serializable;

public class NewServerMsgRequest extends AbsNetDataRequest {

    private static final long serialVersionUID = 7605814647608694645L;

    @Override
    protected Serializable loadData(Context context) {
        return fetchData(new RequestData("GET", "", "querymsgs"), NewServerMsgData.class);
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

    @Override
    protected boolean requiresLogin() {
        return false;
    }

    @Override
    protected boolean isUserScoped() {
        return false;
    }

    @Override
    protected String getCacheKeyBase() {
        return buildCacheKey(this);
    }
}
