/*
 * Loads one page of image collections, choosing among four server APIs from the constructor
 * arguments and parsing every reply as ImageCollectionListData. loadData picks the API in order:
 * the plain list first, then the category list when a categoryId is given, then, in search mode, a
 * tag lookup or a keyword search. Each later choice overrides the earlier one. Results are cached
 * for DEFAULT_CACHE_TIME under a base key made from every filter field.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;
import android.text.TextUtils;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.ImageCollectionListData;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 图集列表
 */
public class ImageCollectionListRequest extends AbsNetDataRequest {

    private static final long serialVersionUID = 3415166612235510012L;

    /**
     * A fixed page size, sent with every request and included in the cache key.
     */
    private int pageSize = 20;
    private int page;

    private String ordering;
    private Integer categoryId;

    private boolean isSearchMode;
    private String keyword;
    private String tagId;

    /**
     * 
     * @param page 页码
     * @param ordering 排列方式
     * @param categoryId 类型id
     * @param isSearchMode 是否为搜索模式
     * @param keyword 关健字
     * @param tagId 标签id
     */
    public ImageCollectionListRequest(int page, String ordering, Integer categoryId, boolean isSearchMode, String keyword, String tagId) {
        super();
        this.page = page;
        this.ordering = ordering;
        this.categoryId = categoryId;
        this.isSearchMode = isSearchMode;
        this.keyword = keyword;
        this.tagId = tagId;
    }

    @Override
    protected Serializable loadData(Context context) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pageSize", pageSize);
        params.put("page", page);
        String api = "content.image.list";
        // For example, categoryId 5 with isSearchMode false calls content.image.getByCategoryId
        // with categoryId 5. The same arguments with isSearchMode true and tagId "7" switch the
        // API to content.tag.getAtlasByTagId, but categoryId 5 is still sent.
        if (categoryId != null) {
            params.put("categoryId", categoryId.intValue());
            api = "content.image.getByCategoryId";
        }

        if (!TextUtils.isEmpty(ordering)) {
            params.put("ordering", ordering);
        }
        if (isSearchMode) {
            if (!TextUtils.isEmpty(tagId)) {
                params.put("tagId", tagId);
                api = "content.tag.getAtlasByTagId";
            } else {
                // A null keyword is sent as an empty string, so the search API always receives a
                // keyword parameter.
                params.put("keyword", null == keyword ? "" : keyword);
                api = "content.image.search";
            }
        }
        return fetchData(new RequestData(api, params), ImageCollectionListData.class);
    }

    @Override
    public int getCacheTime() {
        // Five minutes in milliseconds.
        return DEFAULT_CACHE_TIME;
    }

    @Override
    public boolean isCacheEnabled() {
        return true;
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
        // Every field that shapes the request is part of the key, so different pages, orderings,
        // searches and categories are cached separately.
        return buildCacheKey(this, page, pageSize, ordering, isSearchMode, keyword, categoryId, tagId);
    }

    @Override
    protected String getCustomCacheKey() {
        return buildCacheKey(this);
    }
}
