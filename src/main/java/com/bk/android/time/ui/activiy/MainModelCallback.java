package com.bk.android.time.ui.activiy;

import com.bk.android.data.DataResult;
import com.bk.android.time.model.BaseModel;
import com.bk.android.time.model.ModelCallback;
import com.bk.android.time.model.lightweight.UnlockImageCollectionModel;

/**
 * Model callback for MainActivity that retries the main load once when a data event arrives for
 * its load key.
 */
class MainModelCallback extends ModelCallback {
    final MainActivity activity;

    MainModelCallback(MainActivity activity) {
    	this.activity = activity;
    }

    @Override
    public boolean handleDataEvent(Runnable runnable, String key, Object data) {
        // A load-key event triggers at most one retry, tracked by activity.retried. It is consumed
        // either way and never reaches the base handler.
        if(this.activity.mainModel.isLoadKey(key)) {
            if(!this.activity.retried) {
                this.activity.mainModel.retry();
                this.activity.retried = true;
            }

            return true;
        } else {
            return super.handleDataEvent(runnable, key, data);
        }
    }

    @Override
    public boolean handleUnlockEvent(String key, BaseModel model) {
        return super.handleUnlockEvent(key, model);
    }

    @Override
    public boolean handleDataResult(String key, Object data, DataResult<?> result) {
        // When main data arrives, the unlock collection model is made sure to be loaded; the
        // result still goes on to the base handler.
        if(this.activity.mainModel.isLoadKey(key)) {
            UnlockImageCollectionModel.getInstance().ensureLoaded();
        }

        return super.handleDataResult(key, data, result);
    }
}
