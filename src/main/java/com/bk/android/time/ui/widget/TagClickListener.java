/*
 * Click handler for one tag view. It opens the image collection list for that tag's name, using
 * the context of the TagsHolder that created it.
 */
package com.bk.android.time.ui.widget;

import android.view.View;

import com.bk.android.time.entity.TagInfo;
import com.bk.android.time.ui.activiy.ActivityNavigator;

 class TagClickListener implements View.OnClickListener {
        TagClickListener(TagsHolder holder,TagInfo tag){
            this.holder = holder;
            this.tag = tag;
        }
        final TagsHolder holder;
        final TagInfo tag;
        @Override
        public void onClick(View v) {
            ActivityNavigator
                    .openImageCollectionListByTag(holder.context, tag.getName());
        }
    }
