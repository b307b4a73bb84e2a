/*
 * Marks every system message as read with a parameterless GET to cleanreadstatus and parses the
 * reply as SimpleData. Login is required and the request is user-scoped. It overrides neither
 * getCacheTime nor isCacheEnabled, so both come from AbsNetDataRequest.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.SimpleData;

import java.io.Serializable;

/**
 * 将所有系统消息标记为已读
 */
public class ServerMessageSetReadAllRequest extends AbsNetDataRequest {

    private static final long serialVersionUID = -7678791673730281032L;

    @Override
    protected Serializable loadData(Context context) {
        return fetchData(new RequestData("GET", "", "cleanreadstatus"), SimpleData.class);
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
        return buildCacheKey(this);
    }
}
