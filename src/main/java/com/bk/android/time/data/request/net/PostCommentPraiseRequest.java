/*
 * Likes one comment by sending the current user token and the comment id to
 * content.image.postCommentPraise, and parses the reply as SimpleBoolData. Login is required and
 * the request is user-scoped. The comment id is a long, unlike the int atlas ids in the image
 * requests, and it alone forms the cache key.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.SimpleBoolData;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 评论点赞
 */
public class PostCommentPraiseRequest extends AbsNetDataRequest {

    private static final long serialVersionUID = -3667611541162828812L;

    private long commentId;

    public PostCommentPraiseRequest(long commentId) {
        this.commentId = commentId;
    }

    @Override
    protected Serializable loadData(Context context) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_token", UserPrefs.getToken());
        // The id is autoboxed to a Long in the map, so its full 64-bit value is kept.
        params.put("commentId", commentId);
        return fetchData(new RequestData("content.image.postCommentPraise", params), SimpleBoolData.class);
    }

    @Override
    public int getCacheTime() {
        return 0;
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
        return buildCacheKey(this, commentId);
    }
}
