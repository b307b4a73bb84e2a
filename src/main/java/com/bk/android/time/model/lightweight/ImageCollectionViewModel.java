/*
 * Copies one ImageCollection into display observables once, when it is constructed; later changes
 * to the entity are not reflected. The lock flag also reads UnlockImageCollectionModel, so a
 * collection unlocked in the image viewer shows as unlocked the next time items are built.
 */
package com.bk.android.time.model.lightweight;

import com.bk.android.time.entity.ImageCollection;

import gueei.binding.observables.BooleanObservable;
import gueei.binding.observables.IntegerObservable;
import gueei.binding.observables.StringObservable;

import java.text.SimpleDateFormat;

/**
 * 描述:图集列表项ViewModel<br>
 */
public class ImageCollectionViewModel {
    public final StringObservable bCoverUrl = new StringObservable();
    public final IntegerObservable bCollectionCount = new IntegerObservable();
    public final StringObservable bCount = new StringObservable();
    public final StringObservable bTitle = new StringObservable();
    public final BooleanObservable bIsCollection = new BooleanObservable(false);
    public final BooleanObservable bIsLock = new BooleanObservable(false);
    public final IntegerObservable bCommentCount = new IntegerObservable(10);
    public final StringObservable bTime = new StringObservable();
    /**
     * Formats dates as year/month/day, for example "2020/01/05".
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    public ImageCollection mDataSource;

    public ImageCollectionViewModel(ImageCollection imageCollection) {
        this.mDataSource = imageCollection;
        bCoverUrl.set(imageCollection.getCoverUrl());
        // The count gets a "张" suffix: 12 becomes "12张".
        bCount.set(imageCollection.getCount() + "张");
        bTitle.set(imageCollection.getTitle());
        bCommentCount.set(imageCollection.getCommentCount());
        // The lock shows only while the collection is flagged locked and its id is not in the
        // unlocked set.
        bIsLock.set(imageCollection.isLocked() && !UnlockImageCollectionModel.getInstance().isUnlockedId(imageCollection.getId()));
        bTime.set(dateFormat.format(imageCollection.getTime()));
    }
}
