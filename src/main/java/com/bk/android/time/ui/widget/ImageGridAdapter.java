/*
 * GridView adapter over a list of ImageInfo that shows each image's url in a recycled item view
 * and reports clicks by position. Each item view keeps an ImageItemHolder in its tag. Every
 * getView binds a new ImageItemClickListener, which reads the listener field only when a click
 * happens, so a listener set after binding still receives clicks.
 */
package com.bk.android.time.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bk.android.time.entity.ImageInfo;
import com.lion.belle.R;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {
    private ArrayList<ImageInfo> images;
    private Context context;
    private int columns ;

    public ImageGridAdapter(Context context,ArrayList<ImageInfo> images,int columns) {
        this.context = context;
        this.images = images;
        this.columns = columns;
    }
    public ImageInfo getImage(int position) {
        return images.get(position);
    }
    
   public void setOnItemClickListener(OnImageItemClickListener onItemClickListener){
    	this.listener = onItemClickListener;
    }
    /**
     * Package-visible so ImageItemClickListener can read it; while it is null, clicks are ignored.
     */
    OnImageItemClickListener listener;
    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return getImage(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	ImageItemHolder holder = null;
        // A new view is inflated only when there is none to recycle; otherwise the holder stored
        // in its tag is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.uniq_image_collection_item_1_lay, null);
            holder = new ImageItemHolder(convertView);
            convertView.setTag(holder);
        } else {
        	holder = (ImageItemHolder) convertView.getTag();
        }
        holder.bindImage(getImage(position).getUrl());
        holder.imageView.setOnClickListener(new ImageItemClickListener(this,position));
        return convertView;
    }


}
