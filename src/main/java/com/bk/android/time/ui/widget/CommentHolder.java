/*
 * Holds the views of one comment row, with a circular avatar, and fills them from a Comment in
 * bind. PhotoDetailAdapter creates it for comment rows and passes in the total comment count.
 */
package com.bk.android.time.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bk.android.time.entity.Comment;
import com.bk.android.util.TimeUtils;
import com.lion.belle.R;

public class CommentHolder extends RecyclerView.ViewHolder {
    private QuickImageView avatar;
    private TextView nameView;
    private TextView floorView;
    private TextView contentView;
    private TextView timeView;
    private View dividerView;

    public CommentHolder(View itemView) {
        super(itemView);
        avatar = (QuickImageView) itemView.findViewById(R.id.icon_qiv);
        avatar.setCircle(true);
        nameView = (TextView) itemView.findViewById(R.id.name_tv);
        floorView = (TextView) itemView.findViewById(R.id.floor_tv);
        contentView = (TextView) itemView.findViewById(R.id.content_iv);
        timeView = (TextView) itemView.findViewById(R.id.time_tv);
        dividerView = itemView.findViewById(R.id.divider_line_view);
    }

    /**
     * total is the number of comments in the list; with a single comment, the divider is hidden.
     */
    public void bind(Comment comment, int total) {
        avatar.setImageUrl(comment.getAvatarUrl());
        nameView.setText(comment.getUserName());
        floorView.setText(comment.getFloor() + "楼");
        contentView.setText(comment.getContent());
        timeView.setText(TimeUtils.formatRelativeTime(comment.getTime()));
        // Holders are recycled, so the else branch is needed: a holder whose divider was hidden
        // for a lone comment must show it again. INVISIBLE keeps the divider's space in the
        // layout.
        if(total==1){
            dividerView.setVisibility(View.INVISIBLE);
        }else {
            dividerView.setVisibility(View.VISIBLE);
        }

    }

}
