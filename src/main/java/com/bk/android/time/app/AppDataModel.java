/*
 * Data model that keeps a reference to the App and hands every model change to the DataModel base
 * unchanged.
 */
package com.bk.android.time.app;

import com.bk.android.time.model.BaseModel;
import com.bk.android.time.model.DataModel;

class AppDataModel extends DataModel {
    final App app;
    AppDataModel(App app) {
        this.app = app;
    }

    @Override
    public boolean onModelChanged(String taskKey, BaseModel result) {
        return super.onModelChanged(taskKey, result);
    }

}
