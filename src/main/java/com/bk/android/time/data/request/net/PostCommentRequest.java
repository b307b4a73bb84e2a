/*
 * Posts a comment on an image collection by sending the current token, the collection id and the
 * text to content.image.postComment, and parses the reply as CommentData. Login is required and
 * the request is user-scoped. The cache key joins the id and the text, so identical text on two
 * collections gets two keys.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.CommentData;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 发表评论
 */
public class PostCommentRequest extends AbsNetDataRequest {

    private static final long serialVersionUID = -1464915351758456747L;

    private int atlasId;
    private String comment;

    public PostCommentRequest(int aatlasId, String comment) {
        this.atlasId = aatlasId;
        this.comment = comment;
    }

    @Override
    protected Serializable loadData(Context context) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_token", UserPrefs.getToken());
        params.put("atlasId", atlasId);
        // The text is put in the map exactly as given. A null comment is stored as a null value,
        // which HashMap allows.
        params.put("comment", comment);
        return fetchData(new RequestData("content.image.postComment", params), CommentData.class);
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
        return buildCacheKey(this, atlasId, comment);
    }
}
