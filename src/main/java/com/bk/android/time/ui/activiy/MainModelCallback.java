/*
 * Handles the main screen's model callbacks, retrying a failed main request once and loading the
 * unlock list once the main data arrives.
 */
package com.bk.android.time.ui.activiy;

import com.bk.android.data.DataResult;
import com.bk.android.time.model.BaseModel;
import com.bk.android.time.model.ModelCallback;
import com.bk.android.time.model.lightweight.UnlockImageCollectionModel;

class MainModelCallback extends ModelCallback {
    final MainActivity activity;

    MainModelCallback(MainActivity activity) {
    	this.activity = activity;
    }

    @Override
    public boolean onRunnableResult(Runnable runnable, String key, Object data) {
        // A runnable result for the main request gets a single retry. The first time, the index is
        // refreshed and the retried flag is set; later results are only consumed. Returning true
        // skips the superclass handling for this key.
        if(this.activity.mainModel.isRequestKey(key)) {
            if(!this.activity.retried) {
                this.activity.mainModel.refreshIndex();
                this.activity.retried = true;
            }

            return true;
        } else {
            return super.onRunnableResult(runnable, key, data);
        }
    }

    @Override
    public boolean onModelChanged(String key, BaseModel model) {
        return super.onModelChanged(key, model);
    }

    @Override
    public boolean onDataResult(String key, Object data, DataResult<?> result) {
        // When the main data arrives, the unlock model is asked to make sure its unlocked list is
        // loaded.
        if(this.activity.mainModel.isRequestKey(key)) {
            UnlockImageCollectionModel.getInstance().ensureLoaded();
        }

        return super.onDataResult(key, data, result);
    }
}
