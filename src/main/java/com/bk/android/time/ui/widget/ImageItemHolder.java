/*
 * Plain holder kept in a grid item view's tag. It sets the image view to center crop with a
 * default placeholder, hides the count layout, and loads a url on bind.
 */
package com.bk.android.time.ui.widget;

import android.view.View;
import android.widget.ImageView;

import com.lion.belle.R;

public class ImageItemHolder {
    public AsyncImageView imageView;

    public ImageItemHolder(View itemView) {
        imageView = (AsyncImageView) itemView.findViewById(R.id.photo_iv);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setDefaultImgRes(R.drawable.default_icon);
        itemView.findViewById(R.id.count_lay).setVisibility(View.GONE);
    }

    public void bindImage(String url) {
    	imageView.setImageUrl(url);
    }

}
