/*
 * Drawable that shows an image loaded through ImageLoadHelper, scaling it to its bounds by a mode
 * and optionally clipping to them. setRequest starts a load, and the image is set through
 * ImageTarget methods such as setImageDrawable. draw then sizes and offsets the image before
 * letting the helper draw. A url containing ".gif" also starts a GifLoadThread once loaded. As
 * callback of the inner drawable, it passes that drawable's redraws and schedules on to its own
 * callback.
 */
package com.bk.android.time.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;

public class ScaledImageDrawable extends Drawable implements Drawable.Callback,ImageTarget{
	private int scaleMode;
	private Drawable image;
	private Rect bounds = new Rect();  
	private ImageLoadHelper helper = new ImageLoadHelper(this);
	SizedImageUrl  request ;
	private boolean clipToBounds;
    /**
     * Defaults: progress is shown, scale mode is 2 (crop to fill, see draw), and clipping is on.
     */
    public ScaledImageDrawable() {
        super();
        helper.setProgressEnabled(true);
        setScaleMode(2);
        clipToBounds = true;
    }
	
	public void attachHelperView(){
		helper.attachToView(null);
	}
    /**
     * 设置缩放模式
     * @param scaleMode
     */
    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }
    
    
    @Override
    public void onImageLoaded(Bitmap image,String url, String key) {
    	// lastIndexOf only tests whether ".gif" occurs anywhere in the url; the bitmap itself is
    	// not used here.
    	if(url!=null && url.lastIndexOf(".gif")!=-1){
    		//是gif
    		new GifLoadThread(this, url).start();
    	}
    }  
    
    @Override
    public void drawImage(Canvas canvas) {
        if (image!=null) {
            image.draw(canvas);
        }
    }
    


	/**
	 * 加载图片
	 * @param request
	 */
	public void setRequest(SizedImageUrl request){
		// Reloads only when the url changes, or when exactly one of the old and new requests is
		// null. Two nulls, or two requests with equal urls, change nothing.
		if((this.request!=null || this.request != request) && (request==null || this.request==null || !this.request.url.equals(request.url) )){
			this.request = request;
            helper.loadImageSpec(this.request);
            invalidate();
		} 
	}
    public void setClipToBounds(boolean clipToBounds){
        this.clipToBounds = clipToBounds;
    }

    public void detachHelperView(){
        helper.detachFromView(null);
    }
    
    public void setDefaultImgRes(int resId){
        helper.setPlaceholderRes(resId);
    }

    public void setQuality(int quality){
        helper.setDisplayMode(quality);
    }
    
    public boolean isImageShown(){
    	return helper.isImageShown();
    }
    
    @Override
    public void clearAnimation() {
        //not support
    }
    
    public boolean isLoaded(){
    	return helper.isLoaded();
    }
    
    
    @Override
    public void draw(Canvas canvas) {
    	if (image==null || request==null) return;
        copyBounds(bounds);
        int left = 0;
        int top = 0;
        // saveCount stays null when clipping is off, and that selects the manual translate-back at
        // the end.
        Integer saveCount = null;
        if(clipToBounds) {
        	saveCount = canvas.save();
        	canvas.clipRect(bounds);
        } 
        left = bounds.left;
        top = bounds.top;
        if(isImageShown()) {
        	if(scaleMode!=0) {
        		int w = bounds.width();
        		int h = bounds.height();
        		int iw = image.getIntrinsicWidth();
        		int ih = image.getIntrinsicHeight();
        		// Images with no intrinsic size skip scaling, so their bounds are left as they
        		// were.
        		if(iw>0 && ih>0) {
        			int iWDiff = ((iw-w)*ih/iw);
        			int iHDiff = ih-h;
        			int tmpWidth = w;
        			int tmpHeight = h;
        			// Mode 2 fits the height when the image is relatively wider, which fills the
        			// bounds and crops the overflow. For bounds 100x100 and an image 200x100,
        			// iWDiff is 50 and iHDiff is 0, so it draws 200x100 at left -50. Other nonzero
        			// modes invert the test and fit inside, so the same image becomes 100x50 at
        			// top +25.
        			if(scaleMode == 2 ? iWDiff > iHDiff : iWDiff <= iHDiff) {
        				//按高度缩放，水平居中
        				tmpWidth = iw*h/ih;
        				tmpHeight = h;
        				left = bounds.left-(tmpWidth-w)/2;
        				top = bounds.top;
        			} else {
        				//按宽度缩放，垂直居中
        				tmpWidth = w;
        				tmpHeight = ih*w/iw;
        				left = bounds.left;
        				top = bounds.top-(tmpHeight-h)/2;
        			}
        			image.setBounds(0, 0, tmpWidth, tmpHeight);
        		}
        	} else {
        		// Mode 0 stretches the image to the full bounds.
        		image.setBounds(0, 0, bounds.width(), bounds.height());
        	}
        } else {
        	// The same full-bounds size is used while the image is not yet shown.
        	image.setBounds(0, 0, bounds.width(), bounds.height());
        }

    	canvas.translate(left, top);
        helper.drawContent(canvas, bounds.width(),bounds.height());
        // restoreToCount undoes both the clip and the translate; without a save, the translate has
        // to be reversed by hand.
        if(saveCount!=null) {
        	canvas.restoreToCount(saveCount);
        } else {
        	canvas.translate(-left, -top);
        }
    }
    
    @Override
    public int getIntrinsicHeight() {
        // Reports the current image's size whenever an image is set; without one it falls back to
        // Drawable's default of -1.
        return request != null 
                && isLoaded() ? image.getIntrinsicHeight() : (image !=null ? image.getIntrinsicHeight() : super.getIntrinsicHeight());
    }

    @Override
    public int getIntrinsicWidth() {
        return request != null && isLoaded()? image.getIntrinsicWidth() : (image !=null ? image.getIntrinsicWidth() : super.getIntrinsicWidth());
    }
    
    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

	@Override
    public int getVisibility() {
        return image == null ? View.GONE : View.VISIBLE;
    }

    @Override
    public void invalidate() {
    	invalidateSelf();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Forwarding to invalidateSelf and scheduleSelf passes the inner drawable's redraws and
        // frame schedules on to this drawable's callback.
        super.invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
    	super.scheduleSelf(what, when);
    }

    @Override
    public void setAlpha(int alpha) {
    	
    }

    @Override
    public void setAnimation(Animation anim) {
        //not support 
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        //not support
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The old drawable's callback is cleared so that, once replaced, it can no longer
        // invalidate this one.
        if(this.image!=null) {
            this.image.setCallback(null);
        }
        this.image = drawable;
        if(this.image!=null) {
            this.image.setCallback(this);
        }
        invalidate();
    }

    @Override
    public void startAnimation(Animation anim) {
        //not implements
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
    	super.unscheduleSelf(what);
    }
}
