/*
 * Plain holder of an image url with width and height limits, passed to
 * ImageLoadHelper.loadImageSpec.
 */
package com.bk.android.time.ui.widget;

public class SizedImageUrl {
    
    public int width;
    
    public int height;
    
    public String url;

    public SizedImageUrl(String url,int width,int height){
        this.width = width;
        this.height = height;
        this.url = url;
    }
    
    

}
