/*
 * Starts a category fetch and keeps its request key, so result callbacks can tell this fetch apart
 * from other requests on the same model.
 */
package com.bk.android.time.model.lightweight;

import com.bk.android.time.data.request.net.CategoryRequest;
import com.bk.android.time.model.BaseModel;

public class CategoryModel extends BaseModel {

    private String categoryRequestKey;

    public void loadCategories() {
        CategoryRequest request = new CategoryRequest();
        // Only the newest key is kept, so after a second load only that load's results match
        // isCategoryRequest.
        categoryRequestKey = request.getRequestKey();
        startRequest(request);
    }

    public boolean isCategoryRequest(String requestKey) {
        return requestKey.equals(categoryRequestKey);
    }
}
