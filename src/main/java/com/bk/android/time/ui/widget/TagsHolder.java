/*
 * Holder for PhotoDetailAdapter's tag row: bindTags fills a FlowLayout2 with one clickable text
 * item per tag.
 */
package com.bk.android.time.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bk.android.time.entity.TagInfo;
import com.lion.belle.R;

import java.util.ArrayList;

class TagsHolder extends RecyclerView.ViewHolder {
    public TagsHolder(PhotoDetailAdapter adapter, Context context, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.context = context;
        tagContainer = (FlowLayout2) itemView.findViewById(R.id.tag_fl);
    }

    final PhotoDetailAdapter adapter;
    /**
     * Package-visible because TagClickListener reads it to open the tag list.
     */
    Context context;
    private FlowLayout2 tagContainer;

    public void bindTags(ArrayList<TagInfo> tags) {
        // Cleared first, because a recycled holder would otherwise keep the views of the previous
        // tags.
        tagContainer.removeAllViews();
        for (TagInfo tag : tags) {
            // Each item gets its own TagClickListener holding that tag, so a click opens the list
            // for the tag shown.
            View item = LayoutInflater.from(context).inflate(R.layout.uniq_tag_item_lay, null, false);
            TextView tagName = (TextView) item.findViewById(R.id.content);
            tagName.setText(tag.getName());
            tagName.setOnClickListener(new TagClickListener(this,tag));
            tagContainer.addView(item);
        }
    }
}
