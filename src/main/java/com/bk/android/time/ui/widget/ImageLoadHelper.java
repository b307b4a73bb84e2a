/*
 * Binds network image loading to an ImageTarget and manages the placeholder, animations and
 * progress overlay for it. loadUrlWithSize resolves the url and skips repeats. While ScrollTracker
 * reports fast scrolling, it shows the placeholder and leaves the load to a DelayedLoadTask.
 * Otherwise loadImage resets the per-load state, asks TimeImageCache for the image and shows a
 * ready bitmap at once. Later results arrive through ImageLoadCallback and pass through
 * showPendingBitmap, the optional pre animation, applyPendingBitmap and the optional post
 * animation. The fields url, pendingUrl and loadState, and the scroll fields, are shared with
 * these helper classes. attachToView and detachFromView are meant to be paired so the scroll
 * listener and connectivity receiver are added and removed together.
 */
package com.bk.android.time.ui.widget;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bk.android.app.BaseApp;
import com.bk.android.time.app.App;
import com.bk.android.time.widget.TimeImageCache;
import com.bk.android.util.DensityUtil;

/**
 * 绑定图像加载类<br>
 * 该类用于为 ImageTarget 绑定网络图像加载，以提供更方便的图像加载管理
 * 
 */
public class ImageLoadHelper implements Animation.AnimationListener {
    /**
     * Receives every drawable, animation and invalidation. The helper classes in this package
     * reach the target through this field.
     */
    ImageTarget target;
    
    /**
     * The update is posted to the app handler rather than applied here, so loader callbacks on
     * other threads can report progress. ProgressUpdateTask then writes the values and invalidates
     * the target.
     */
    final void updateProgress(long progressValue, long progressTotal) {
        BaseApp.getHandler().post(new ProgressUpdateTask(this, progressValue, progressTotal));
    }
    
    /**
     * Posted alongside each animation as a timed fallback, due at the animation's duration plus
     * 100 ms. onAnimationEnd removes the matching task, and loadImage removes both.
     */
    private Runnable preEndTask = new PreAnimationEndTask(this); 

    private Runnable postEndTask = new PostAnimationEndTask(this); 

    private TimeImageCache imageLoader;
    /**
     * True once a bitmap has been shown or has come back ready from the cache. loadImage resets
     * it.
     */
    private boolean imageShown;

    /**
     * This holds the bitmap while the pre animation plays. applyPendingBitmap clears it once it
     * is shown.
     */
    private Bitmap pendingBitmap;
    /**
     * 尚未被加载的图片的URL
     */
    String pendingUrl;

    /**
     * The SizedDrawable currently set on the target. When its inner drawable is the placeholder,
     * canAnimate and drawContent treat loading as still under way. Null means the target holds no
     * tracked wrapper.
     */
    private SizedDrawable drawableWrapper;
    /**
     * Ranges from 0 to 5 and defaults to 1. It goes into the cache keys, the thumb url and the
     * load request.
     */
    private int displayMode;

    /**
     * Non-null from construction on, because loadPlaceholder falls back to a transparent
     * ColorDrawable.
     */
    private Drawable placeholder;

    /**
     * The DelayedLoadTask waiting on the App handler. It is cancelled when another url arrives.
     */
    Runnable pendingLoadTask;
    /**
     * The url last passed to loadImage. It is null while a load is deferred, which is why
     * getCurrentUrl falls back to pendingUrl.
     */
    String url;
    private ImageLoadCallback loaderCallback;
    
    /**
     * When true, resolveUrl turns incoming urls into the loader's thumb url for displayMode.
     */
    private boolean resolveEnabled;
    private boolean progressEnabled;

    /**
     * Holds one of the IMAGE_* values. IMAGE_FAILED is set when a load returns no bitmap, and it
     * lets the same url be loaded again.
     */
    int loadState = IMAGE_NULL;

    /**
     * Both animations are set to fill after, so the pre animation's end state holds until the
     * bitmap is swapped in.
     */
    Animation preAnimation;
    Animation postAnimation;

    private void showBitmap(final Bitmap bitmap) {
        // bitmap must be non-null when no wrapper exists yet, since its size is read below.
        // applyPendingBitmap only calls this with a non-null bitmap.
        imageShown = bitmap != null;
        BitmapDrawable newDrawable = new BitmapDrawable(getAppContext().getResources(), bitmap);

        // Swapping the content of the existing wrapper keeps the same drawable object on the
        // target, still sized by the spec it was built with.
        if (drawableWrapper != null) {
            drawableWrapper.setDrawable(newDrawable);
            target.setImageDrawable(drawableWrapper);
            target.invalidate();
        } else {
            // Without a wrapper, the new one takes the bitmap's own pixel size.
            com.bk.android.widget.image.ImageInfo spec = new com.bk.android.widget.image.ImageInfo();
            spec.width = bitmap.getWidth();
            spec.height = bitmap.getHeight();
            drawableWrapper = new SizedDrawable(this, newDrawable, spec);
            target.setImageDrawable(drawableWrapper);
            target.invalidate();
        }
    }

    // 可播放淡出动画时先播放动画，动画结束后再显示图像
    void showPendingBitmap(Bitmap pendingBitmap) {
        // The bitmap waits here until the pre animation ends. It is applied by onAnimationEnd or
        // by preEndTask, whichever runs first. The later one finds pendingBitmap already cleared,
        // so the bitmap is applied only once.
        this.pendingBitmap = pendingBitmap;
        if (canAnimate(true)) {
        	target.startAnimation(preAnimation);
            BaseApp.getHandler().postDelayed(preEndTask, preAnimation.getDuration() + 100);
        } else {
            applyPendingBitmap();
        }
    }

    void loadImage(String imageUrl, int widthLimit, int heightLimit) {
        // Skips the load when both urls are null, or when the url is the same non-empty url and
        // the last load did not end in IMAGE_FAILED.
        if (url == null && url == imageUrl || !TextUtils.isEmpty(imageUrl) && loadState != IMAGE_FAILED
                && imageUrl.equals(url)) {
            return;
        }
        // Children of the parent that are still playing a removal animation are dropped before the
        // new load starts.
        if (target instanceof View) {
        	View attachedView = (View) target;
        	ViewGroup parentView = (ViewGroup) attachedView.getParent();
        	if (parentView != null) {
        		parentView.clearDisappearingChildren();
        	}
        }
        com.bk.android.widget.image.ImageInfo spec = null;
        // Every per-load field is reset and both animation-end tasks are cancelled, so work queued
        // for the previous url cannot show a stale bitmap or clear the new animation.
        progressTotal = 0;
        pendingBitmap = null;
        imageShown = false;
        drawableWrapper = null;
        target.clearAnimation();
        target.setAnimation(null);
        BaseApp.getHandler().removeCallbacks(preEndTask);
        BaseApp.getHandler().removeCallbacks(postEndTask);
        this.url = imageUrl;
        this.width = widthLimit;
        this.height = heightLimit;
        loadState = IMAGE_NULL;
        // A null url sends no request, which leaves spec null so the placeholder branch runs.
        if (url != null) {
            spec = imageLoader.loadImageAsync(url, loaderCallback, displayMode, widthLimit,
                    heightLimit);
        }
        // With no size info, positive limits win and otherwise the placeholder's intrinsic size is
        // used. With limits of 0 and the default ColorDrawable placeholder, both sizes are -1, so
        // the SizedDrawable reports the placeholder's own size instead.
        if(spec == null){
            spec = new com.bk.android.widget.image.ImageInfo();
            if(widthLimit > 0){
                spec.width = widthLimit;
            }else{
                spec.width = placeholder.getIntrinsicWidth();
            }
            if(heightLimit > 0){
                spec.height = heightLimit;
            }else{
                spec.height = placeholder.getIntrinsicHeight();
            }
            // The wrapper is kept in drawableWrapper only when both limits are positive. Otherwise
            // drawableWrapper stays null, and showBitmap later builds a fresh wrapper sized to the
            // bitmap.
            if(heightLimit > 0 && widthLimit > 0){
                drawableWrapper = new SizedDrawable(this,placeholder, spec);
                target.setImageDrawable(drawableWrapper);
            }else{
                target.setImageDrawable(new SizedDrawable(this,placeholder, spec));
            }
        }else{
            // A bitmap returned at once is a synchronous cache hit and counts as loaded straight
            // away.
            if(spec.bitmap != null){
                loadState = IMAGE_LOADED;
                imageShown = true;
                if(animateOnLoad){
                    drawableWrapper = new SizedDrawable(this,placeholder, spec);
                    showPendingBitmap(spec.bitmap);
                }else{
                    drawableWrapper = new SizedDrawable(this,new BitmapDrawable(getAppContext().getResources(), spec.bitmap), spec);
                }
            }else{
                // The bitmap is still on its way. The placeholder takes the reported size until
                // ImageLoadCallback delivers it.
                drawableWrapper = new SizedDrawable(this,placeholder, spec);
            }
            target.setImageDrawable(drawableWrapper);
        }
        target.invalidate();
    }

    /**
     * Animates only on a visible, attached target still showing the placeholder, and never for a
     * cached result. true selects preAnimation and false selects postAnimation.
     */
    private boolean canAnimate(boolean pre) {
        // A target that is not a View always passes the attachment check. A View passes only while
        // it has a window token.
        if ((!(target instanceof View) || ((View) target).getWindowToken() != null)
                && target.getVisibility() == View.VISIBLE
                && (drawableWrapper == null || placeholder.equals(drawableWrapper.getDrawable()))
                && loadState != IMAGE_CACHED) {
            if (pre) {
                return preAnimation != null;
            } else {
                return postAnimation != null;
            }
        }
        return false;
    }

    private Drawable loadPlaceholder(int resId) {
        // An id of zero or less yields a transparent ColorDrawable, so the placeholder is never
        // null.
        return resId > 0 ? getAppContext().getResources().getDrawable(resId) : new ColorDrawable(0);
    }

    private Context getAppContext() {
        // Resources and animations come from the App instance, not from the target.
        return App.getInstance();
    }

    private void applyPendingBitmap() {
        if (this.pendingBitmap != null) {
            // Checked before showBitmap, because showBitmap replaces the placeholder inside the
            // wrapper and would make canAnimate return false.
            final boolean animate = canAnimate(false);
            // A base-url hit marked IMAGE_CACHING ends as IMAGE_CACHED, and any other result ends
            // as IMAGE_LOADED. isLoaded accepts both.
            if (loadState == IMAGE_CACHING) {
                loadState = IMAGE_CACHED;
            } else {
                loadState = IMAGE_LOADED;
            }
            showBitmap(pendingBitmap);
            if (animate) {
            	target.startAnimation(postAnimation);
                BaseApp.getHandler().postDelayed(postEndTask, postAnimation.getDuration() + 100);
            }
            this.pendingBitmap = null;
        }
    }

    /**
     * loadImage resets the state to IMAGE_NULL. Results then move it to IMAGE_LOADED, to
     * IMAGE_CACHING and then IMAGE_CACHED, or to IMAGE_FAILED. The constants that the helper
     * classes in this package read are package-visible.
     */
    private static final int IMAGE_NULL = 0;

    static final int IMAGE_FAILED = 1;

    private static final int IMAGE_LOADED = 2;

    static final int IMAGE_CACHING = 3;

    private static final int IMAGE_CACHED = 4;

    public void setDisplayMode(int mode) {
        // Out-of-range values are ignored. A valid value applies from the next load or cache-key
        // lookup and does not reload the current image.
        if (mode < 0 || mode > 5) {
            return;
        }
        this.displayMode = mode;
    }

    /**
     * Holds the placeholder's bounds while drawContent stretches it to the view.
     */
    private Rect tempRect = new Rect();

    private Paint progressPaint = new Paint();

    /**
     * Written only by ProgressUpdateTask, except that loadImage zeroes progressTotal. A total of
     * zero hides the overlay.
     */
    long progressValue;
    long progressTotal;

    /**
     * 绘制进度
     * 
     * @param canvas
     */
    public void drawProgress(Canvas canvas, int width, int height) {
        if (progressTotal == 0) {
            return;
        }
        canvas.save();
        progressPaint.setColor(0x20000000);
        // Shades from the loaded fraction down to the bottom, so the overlay shrinks as progress
        // grows. For example, 250 of 1000 at a height of 200 covers rows 50 to 200.
        canvas.drawRect(0, (int) (progressValue * 1.0f / progressTotal * height), width, height, progressPaint);
        canvas.restore();
    }

    public ImageLoadHelper(ImageTarget target) {
        // The callback holds this helper only weakly. displayMode starts at 1 and the placeholder
        // at the transparent default.
        this.target = target;
        imageLoader = TimeImageCache.getInstance();
        loaderCallback = new ImageLoadCallback(this);
        this.displayMode = 1;
        placeholder = loadPlaceholder(0);
    }

    private NetworkChangeReceiver networkReceiver;

    private ViewTreeObserver.OnScrollChangedListener scrollListener;

    /**
     * Scroll state that ScrollTracker writes, ScrollResetTask resets to these same values, and
     * loadUrlWithSize and DelayedLoadTask read. A value of -1 means there is no previous sample.
     */
    int lastScrollY = -1;

    long lastScrollTime = -1;

    int scrollDelay = 100;

    int scrollSpeed = 0;

    int scrollThreshold = DensityUtil.dp(80);

    public void attachToView(View view) {
        // Each part is added only once, while its field is unset. The receiver is registered on
        // the App instance and stays registered until detachFromView unregisters it.
        if (view != null && scrollListener == null) {
            scrollListener = new ScrollTracker(this, view);
            view.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
        if (networkReceiver == null) {
            this.networkReceiver = new NetworkChangeReceiver(this);
            App.getInstance().registerReceiver(this.networkReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void detachFromView(View view) {
        // The listener is removed from the view passed in, which has to be the one given to
        // attachToView for the removal to match.
        if (view != null && scrollListener != null) {
            view.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            scrollListener = null;
        }
        if (this.networkReceiver != null) {
            App.getInstance().unregisterReceiver(networkReceiver);
            this.networkReceiver = null;
        }
    }

    public void setProgressEnabled(boolean enabled){
        // Read only by drawContent; nothing is redrawn here.
        this.progressEnabled = enabled;
    }
    
    private boolean animateOnLoad;
    /**
     * The limits of the last loadImage call, which NetworkChangeReceiver reuses when it retries.
     */
    int width;
    int height;

    public void loadImageSpec(SizedImageUrl image) {
        // A null spec clears the target to the placeholder through loadUrl(null).
        if(image == null){
            loadUrl(null);
        }else{
            loadUrlWithSize(image.url, image.width, image.height);
        }
    }
    
    public void loadUrl(String url){
        // Zero limits leave the size to the loader's info or to the placeholder.
        loadUrlWithSize(url, 0, 0);
    }

    public void loadUrlWithSize(String imageUrl, int width, int height) {
        // Resolving first means the repeat checks below compare resolved urls.
        imageUrl = resolveUrl(imageUrl);
        // The same url is already waiting in a DelayedLoadTask, so the queued task is kept.
        if (pendingUrl != null && pendingUrl.equals(imageUrl)) {
            return;
        }
        // The same skip test as in loadImage, applied before the queued task is touched so that a
        // repeated url cancels nothing.
        if (url == null && url == imageUrl || !TextUtils.isEmpty(imageUrl) && loadState != IMAGE_FAILED
                && imageUrl.equals(url)) {
            return;
        }
        // A newer url replaces any deferred one.
        if (pendingLoadTask != null) {
            App.getHandler().removeCallbacks(pendingLoadTask);
            pendingLoadTask = null;
        }
        // 滚动过快时先显示占位图，待滚动变慢后再加载
        if (scrollSpeed > scrollThreshold) {
            pendingUrl = imageUrl;
            // loadImage(null, 0, 0) drops the old url and shows the placeholder while scrolling
            // continues.
            loadImage(null, 0, 0);
            // An empty url schedules nothing. Otherwise the first check runs after half of
            // scrollDelay, which is 50 ms at the default of 100.
            if (!TextUtils.isEmpty(pendingUrl)) {
                pendingLoadTask = new DelayedLoadTask(this, imageUrl, width, height);
                App.getHandler().postDelayed(pendingLoadTask, scrollDelay / 2);
            }
        } else {
            // With no deferral pending, getCurrentUrl reports url again.
            pendingUrl = null;
            loadImage(imageUrl, width, height);
        }
    }

    public boolean isImageShown() {
        return imageShown;
    }

    public String resolveUrl(String imageUrl) {

        if (resolveEnabled) {
            // With resolving on, every url passes through the loader's thumb-url builder for the
            // current displayMode.
            return imageLoader.buildThumbUrl(imageUrl, displayMode);
        } else {
            return imageUrl;
        }
    }

    public void setPreAnimationRes(int resId) {
        // An id of zero or less removes the animation.
        setPreAnimation(resId > 0 ? AnimationUtils.loadAnimation(getAppContext(), resId) : null);
    }

    public void setPostAnimationRes(int resId) {
        setPostAnimation(resId > 0 ? AnimationUtils.loadAnimation(getAppContext(), resId) : null);
    }

    public void setPlaceholderRes(int resId) {
        // Before a load finishes, the new placeholder replaces what the target shows, inside the
        // tracked wrapper if one exists. After a load has finished, the placeholder only affects
        // later loads.
        this.placeholder = loadPlaceholder(resId);
        if (!isLoaded()) {
            if (drawableWrapper != null) {
                drawableWrapper.setDrawable(placeholder);
                target.setImageDrawable(drawableWrapper);
                target.invalidate();
            } else {
            	target.setImageDrawable(placeholder);
            }
        }
    }

    public String getCurrentUrl() {
        // While a load is deferred, url is null, so the waiting pendingUrl is reported instead.
        return url != null ? url : pendingUrl;
    }


    public String getUrlCacheKey() {
        // ImageLoadCallback compares this key with each result's cache key to accept or drop the
        // result.
        return imageLoader.getSizedCacheKey(imageLoader.getNormalizedUrl(url), displayMode);
    }

    public String getBaseUrlCacheKey() {
        // A result matching this key is also accepted, but it is marked IMAGE_CACHING.
        return imageLoader.getSizedCacheKey(
                imageLoader.getNormalizedUrl(imageLoader.getBaseUrl(url)), displayMode);
    }

    public void setPreAnimation(Animation preAnimation) {
        // The old animation's listener is cleared so its end no longer reaches this helper.
        if (this.preAnimation != null) {
            this.preAnimation.setAnimationListener(null);
        }
        this.preAnimation = preAnimation;
        if (this.preAnimation != null) {
            this.preAnimation.setAnimationListener(this);
            this.preAnimation.setFillAfter(true);
        }
    }

    public void setPostAnimation(Animation postAnimation) {
        if (this.postAnimation != null) {
            this.postAnimation.setAnimationListener(null);
        }
        this.postAnimation = postAnimation;
        if (this.postAnimation != null) {
            this.postAnimation.setAnimationListener(this);
            this.postAnimation.setFillAfter(true);
        }
    }

    public void setResolveEnabled(boolean resolveEnabled) {
        // Takes effect on the next loadUrlWithSize call.
        this.resolveEnabled = resolveEnabled;
    }

    public boolean isLoaded() {
        // IMAGE_NULL, IMAGE_FAILED and IMAGE_CACHING all count as not loaded.
        return loadState == IMAGE_LOADED || loadState == IMAGE_CACHED;
    }
    public boolean drawContent(Canvas canvas, int width, int height) {
        boolean drawnContent = false;
        // The helper draws the placeholder itself only when progress is enabled, no image is shown
        // and the target still holds the placeholder. The placeholder is stretched to the full
        // size, and its own bounds are restored afterwards.
        if (progressEnabled && placeholder != null && !isImageShown()) {
            boolean loading = true;
            if (drawableWrapper != null) {
                loading = placeholder.equals(drawableWrapper.getDrawable());
            }
            if (loading) {
                placeholder.copyBounds(tempRect);
                placeholder.setBounds(0, 0, width, height);
                canvas.save();
                placeholder.draw(canvas);
                canvas.restore();
                placeholder.setBounds(tempRect);
                drawnContent = true;
            }
        }
        // Otherwise the target draws its current drawable. The progress overlay goes on top either
        // way, and the return value tells whether the placeholder was drawn here.
        if (!drawnContent) {
            target.drawImage(canvas);
        }
        if (progressEnabled) {
            drawProgress(canvas, width, height);
        }
        return drawnContent;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Any animation other than preAnimation is handled as the end of the post animation.
        if (animation.equals(preAnimation)) {
            // Removing the fallback task keeps applyPendingBitmap from running a second time for
            // this animation.
            BaseApp.getHandler().removeCallbacks(preEndTask);
            applyPendingBitmap();
        } else {
            BaseApp.getHandler().removeCallbacks(postEndTask);
            // Clearing the animation releases the post animation's filled-after end state.
            target.setAnimation(null);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
