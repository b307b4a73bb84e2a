/*
 * Routes model results for the image collection detail screen into its views. Each callback
 * compares the key with the detail, comment and collect models held by the activity to pick a
 * branch. It then writes into the activity's shared lists, adapter and text views. Every override
 * ends by calling the superclass and returning its value.
 */
package com.bk.android.time.ui.activiy;

import android.support.v7.app.ActionBar;

import com.bk.android.data.DataResult;
import com.bk.android.time.entity.BaseEntity;
import com.bk.android.time.entity.CommentData;
import com.bk.android.time.entity.CommentListData;
import com.bk.android.time.entity.ImageCollectionData;
import com.bk.android.time.model.BaseModel;
import com.bk.android.time.model.ModelCallback;
import com.bk.android.time.util.ToastUtil;

import java.util.ArrayList;

class CollectionDetailCallback extends ModelCallback{
	
	private final ImageCollectionDetailActivity activity;
	private final ActionBar actionBar;

	public CollectionDetailCallback(ImageCollectionDetailActivity imageCollectionDetailActivity,ActionBar bar) {
		this.activity = imageCollectionDetailActivity;
		this.actionBar = bar;
	}

	@Override
	public boolean onRunnableProgress(Runnable runnable, String key, int progress) {
		// Any progress report for the comment list takes the adapter out of its loading state.
		if (activity.commentModel.isListRequest(key)) {
			if (activity.detailAdapter != null) {
				activity.detailAdapter.stopLoading();
			}
		}
		return super.onRunnableProgress(runnable, key, progress);
	}
	
    @Override
	public boolean onRunnableResult(Runnable runnable, String key, Object data) {
        if(activity.commentModel.isRequestKey(key)) {
        	// The result of a comment post is read as a BaseEntity, and its message is shown as a
        	// short toast.
        	BaseEntity entity = (BaseEntity) data;
            ToastUtil.showShortToast(activity, entity.getMessage());
        } else if (activity.commentModel.isListRequest(key)) {
        	if (activity.detailAdapter != null) {
				activity.detailAdapter.stopLoading();
			}
        }

        return super.onRunnableResult(runnable, key, data);
    }
    
    @Override
    public boolean onModelChanged(String key, BaseModel model) {
        // The local copy is marked unlocked only when three things hold: the key is the unlock
        // group key, the collection is not yet unlocked, and the unlock model lists its id.
        if("DATA_GROUP_UNLOCK_KEY".equals(key) && !activity.imageCollection.isUnlocked() && activity.unlockModel.isUnlockedId(activity.imageCollection.getId())) {
            activity.imageCollection.setUnlocked(true);
        }

        return super.onModelChanged(key, model);
    }
    
    @Override
    public boolean onErrorStatus(String key, int status) {
        // Only a login-only request gets here, a comment or a collect sent while logged out: the
        // login screen is opened.
        ActivityNavigator.openLogin(activity);
        return super.onErrorStatus(key, status);
    }

    @SuppressWarnings("unchecked")
    @Override
	public boolean onDataResult(String key, Object data, DataResult<?> result) {
        if(this.activity.detailModel.isRequestKey(key)) {
        	ImageCollectionData collectionData = (ImageCollectionData) data;
        	// A null payload, or one without a collection, leaves the screen unchanged.
        	if (collectionData != null && collectionData.getImageCollection() != null) {
        		activity.imageCollection = collectionData.getImageCollection();
        		actionBar.setTitle(activity.imageCollection.getTitle());
                // The cover is set on the first successful load only; later reloads replace the
                // data but keep the cover.
                if (!activity.coverLoaded) {
                    activity.coverLoaded = true;
                    activity.coverImage.setImageUrl(activity.imageCollection.getCoverUrl());
                }
                // The image and thumb lists are refilled in place rather than replaced, so
                // anything holding these list references sees the new content. The thumbs are
                // filled from the collection's tags.
                this.activity.images.clear();
                this.activity.thumbs.clear();
                this.activity.images.addAll(this.activity.imageCollection.getImages());
                this.activity.thumbs.addAll(this.activity.imageCollection.getTags());
                activity.detailAdapter.notifyDataSetChanged();
                activity.recyclerView.scrollToPosition(0);
                // The collect count is followed by a fixed suffix, and the upload time is
                // formatted with the activity's date format.
                this.activity.collectCountText.setText(this.activity.imageCollection.getCollectCount() + "人收藏");
                this.activity.uploadTimeText.setText("上传于："+ this.activity.dateFormat.format(this.activity.imageCollection.getUploadTime()));
            }	  
        } else if(activity.commentModel.isListRequest(key)) {
        	ArrayList comments = activity.commentModel.getItems();
        	CommentListData listData = (CommentListData) data;
        	// The footer shows only while the list data reports more pages.
        	activity.detailAdapter.setShowFooter(listData.hasMore());
            // The activity's comment list is replaced as a whole by the model's items on each
            // page, and a null item list leaves it as it was.
            if (comments != null) {
            	activity.commentList.clear();
            	activity.commentList.addAll(comments);
            	activity.detailAdapter.notifyDataSetChanged();
            }
            activity.detailAdapter.stopLoading();
        } else if (activity.commentModel.isRequestKey(key)) {
            ToastUtil.showShortToast(activity, "评论成功！");
            // The new comment is added at the end of the list. The input is cleared, and the
            // activity is told the comment was posted.
            CommentData commentData = (CommentData) data;
            activity.commentList.add(commentData.getComment());
            activity.commentInput.setText("");	
            activity.detailAdapter.notifyDataSetChanged();
            activity.onCommentPosted();
        } else if (activity.collectModel.isCancelRequest(key)) {
        	activity.setCollected(false);
        } else if (activity.collectModel.isCollectRequest(key)) {
        	activity.setCollected(true);
        }

        return super.onDataResult(key, data, result);
    }
	
}
