/*
 * Background thread for a GIF url. It opens the cached file for that url as a GifDrawable and, on
 * success, posts a GifApplyRunnable carrying this thread through the App handler.
 */
package com.bk.android.time.ui.widget;

import com.bk.android.time.app.App;
import com.bk.android.time.widget.TimeImageCache;
import com.bk.android.util.FileUtils;

import pl.droidsonroids.gif.GifDrawable;

class GifLoadThread extends Thread {
	final ScaledImageDrawable owner;
	final String url;
	GifLoadThread(ScaledImageDrawable owner,String url){
		this.owner = owner;
		this.url = url;
	}
	GifDrawable gifDrawable = null;
	@Override
	public void run() {
        String key = TimeImageCache.getInstance().getUrlCacheKey(url);
        try {
        	// The cache key is used as a file path. A missing file or a decode exception leaves
        	// gifDrawable null, so nothing is posted.
        	if(FileUtils.isFileExists(key)){
        		gifDrawable = new GifDrawable(key);
        	} 
		} catch (Exception e) {
			e.printStackTrace();
		}
        if(gifDrawable!=null){
        	App.getHandler().post(new GifApplyRunnable(this));
        }
	}
}
