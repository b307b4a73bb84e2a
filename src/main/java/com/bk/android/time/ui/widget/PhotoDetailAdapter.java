/*
 * RecyclerView adapter with fixed rows: position 0 is an image grid, 1 is a tag list, then one row
 * per comment, and a load-more footer comes last when showFooter is set. The package-visible
 * fields are shared state. LoadMoreScrollListener writes the scroll positions and the loading flag
 * and calls loadMoreListener, ImageGridHolder reads columns, and ImageGridClickForwarder reads
 * photoClickListener. Callers must call stopLoading after each load so that scrolling can trigger
 * the next one.
 */
package com.bk.android.time.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bk.android.time.entity.Comment;
import com.bk.android.time.entity.ImageInfo;
import com.bk.android.time.entity.TagInfo;
import com.lion.belle.R;

import java.util.ArrayList;

public class PhotoDetailAdapter extends RecyclerView.Adapter {

    int lastVisiblePosition;
    int totalItemCount;
    /**
     * How close the last visible position must come to the item count before loading starts.
     */
    int loadMoreThreshold = 1;
    boolean loading;
    boolean showFooter;

    OnPhotoClickListener photoClickListener;
    OnLoadMoreListener loadMoreListener;

    private Context context;
    private ArrayList<ImageInfo> images;
    private ArrayList<TagInfo> tags;
    private ArrayList<Comment> comments;
    private RecyclerView recyclerView;
    private LayoutInflater inflater;
    int columns;

    public PhotoDetailAdapter(Context context, RecyclerView recyclerView, int columns,
                              ArrayList<ImageInfo> images, ArrayList<TagInfo> tags, ArrayList<Comment> comments) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.columns = columns;
        this.images = images;
        this.tags = tags;
        this.comments = comments;
        this.showFooter = false;
        this.recyclerView = recyclerView;
        // The load-more listener is attached only for a LinearLayoutManager or a subclass, so the
        // layout manager must be set on the view before this adapter is built.
        if(this.recyclerView.getLayoutManager() instanceof LinearLayoutManager){
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            this.recyclerView.addOnScrollListener(new LoadMoreScrollListener(this,layoutManager));
        }
    }

    public void stopLoading(){
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener){
       this.loadMoreListener = loadMoreListener;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener photoClickListener){
        this.photoClickListener = photoClickListener;
    }
    public void setShowFooter(boolean showFooter){
        this.showFooter = showFooter;
    }
    @Override
    public int getItemCount() {
        // Two fixed rows plus the comments, plus one footer when it is shown; for example, 5
        // comments with the footer gives 8.
        return (!showFooter ? 2:3)
                + comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = position;
        // Positions 0 and 1 use their own index as the type. With 3 comments and a footer,
        // positions 2 to 4 are type 2 and position 5 is type 3.
        if(position>=2){
            if(position<2+comments.size()){
                type=2;
            }else {
                type=3;
            }
         }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position)==0) {
            ImageGridHolder gridHolder = (ImageGridHolder) holder;
            gridHolder.bindImages(images);
        } else if (getItemViewType(position)==1) {
            TagsHolder tagsHolder = (TagsHolder) holder;
            tagsHolder.bindTags(tags);
        } else if (getItemViewType(position)==2) {
            CommentHolder commentHolder = (CommentHolder) holder;
            // Comment rows start at position 2, hence the offset. The total size lets
            // CommentHolder hide the divider when there is only one comment.
            commentHolder.bind(comments.get(position-2),comments.size());
        }else if(getItemViewType(position)==3){
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType ==0 ) {
            return new ImageGridHolder(this,context, inflater.inflate(R.layout.uniq_image_colletion_images_lay, null));
        } else if (viewType==1) {
            return new TagsHolder(this,context, inflater.inflate(R.layout.uniq_image_colletion_tags_lay, null));
        } else if(viewType==2) {
            return new CommentHolder(inflater.inflate(R.layout.uniq_comment_item_lay, parent, false));
        }else if(viewType==3){
            return new LoadNextHolder(this,inflater.inflate(R.layout.com_rc_load_next_lay, parent, false));
        }
        // Not reached for types from getItemViewType, which yields only 0 to 3.
        return null;
    }
}
