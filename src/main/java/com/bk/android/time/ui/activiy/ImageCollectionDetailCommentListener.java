/*
 * Checks the trimmed text of the detail activity's comment input and, if it passes, posts it
 * through the activity's comment model under the shown collection's id; a failing check shows a
 * toast and posts nothing.
 */
package com.bk.android.time.ui.activiy;

import android.text.TextUtils;
import android.view.View;

import com.bk.android.time.util.ToastUtil;

class ImageCollectionDetailCommentListener implements
        android.view.View.OnClickListener {

    final ImageCollectionDetailActivity activity;

    ImageCollectionDetailCommentListener(ImageCollectionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.commentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast(activity, "请输入评论内容！");
            return;
        }
        // Length counts chars of the trimmed text, so only 2 to 100 chars are posted; e.g. a
        // 1-char or 101-char comment shows a toast and is not sent.
        if (content.length() < 2) {
            ToastUtil.showShortToast(activity, "评论内容不能小于2个字哦！");
        } else if (content.length() > 100) {
            ToastUtil.showShortToast(activity, "长话短说吧，试试100个字^_^");
        } else {
            activity.commentModel.postComment(activity.imageCollection.getId(), content);
        }
    }
}
