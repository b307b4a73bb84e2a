/*
 * Image view that marks pictures whose source resolution is too small. From the bound URL it
 * derives an info address for the CDN hosts and looks up that picture's stored width and height. A
 * picture below the minimum gets a translucent wash and a badge, and a tap shows a toast. Sizes
 * are kept as JSON under a hash of the info address, in a process-wide map in front of the
 * preference store, and a missing entry starts a TextLoadTask. Attach, detach, setVisibility and
 * setSrc all lead into doTask or cancelTask.
 */
package com.bk.android.time.ui.widget.binding;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bk.android.dao.PreferenceStore;
import com.bk.android.task.BackgroundTask;
import com.bk.android.time.data.dao.DBPreferencesProvider;
import com.bk.android.time.entity.BaseDataEntity;
import com.bk.android.time.ui.photo.ImageHandler;
import com.bk.android.time.util.ToastUtil;
import com.bk.android.util.NetworkUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lion.belle.R;

import gueei.binding.IBindableView;
import gueei.binding.ViewAttribute;

import java.util.HashMap;

public class BPixelNotEnoughView extends ImageView implements View.OnClickListener,
	IBindableView<BPixelNotEnoughView> {

	public static class SizeInfo extends BaseDataEntity {

		private static final long serialVersionUID = -7052838834627586927L;
		
		@SerializedName("width")
		private int width;

		@SerializedName("height")
		private int height;
		
		@SuppressWarnings("unused")
		@SerializedName("size")
		private int size;
		
		public int getWidth() {
			return width;
		}
		
		public int getHeight() {
			return height;
		}
	}

	/**
	 * Shared by every instance and keyed like the preference entries, so a size read by one view
	 * is seen by the others without another store read.
	 */
	private static final HashMap<String, String> sizeCache = new HashMap<String, String>();

	private Drawable notEnoughDrawable;
	private boolean attached;
	/**
	 * Three states: null while the size is unknown, true when the picture is too small and false
	 * when it is fine. Both draw and the clickable flag follow it.
	 */
	private Boolean hasNotEnough;

	private Paint overlayPaint;
	private String src;
	BackgroundTask loadTask;

	private SizeInfo loadSizeInfo(String parseSrc) {
		String key = String.valueOf(parseSrc.hashCode());
		String sizeStr = sizeCache.get(key);
		if (sizeStr == null) {
			sizeStr = getPreferences().getString(key, "TYPE_PIXEL_NOT_ENOUGH_VIEW",
					null);
			// A miss in the store caches null, which the null check above treats as a miss again,
			// so the store is re-read next time.
			sizeCache.put(key, sizeStr);
		}
		
		if (!TextUtils.isEmpty(sizeStr)) {
			SizeInfo sizeInfo = null;
			// Malformed JSON is printed and yields null, which doTask treats like a missing entry.
			try {
				sizeInfo = new Gson().fromJson(sizeStr, SizeInfo.class);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return sizeInfo;
		}
		
		return null;
	}
	
	private void applySizeInfo(SizeInfo sizeInfo) {
		if (sizeInfo != null) {
			// An unknown (0 by 0) size is never too small, as ImageHandler.isPixelNotEnough rules.
			hasNotEnough = sizeInfo.getWidth() != 0 && sizeInfo.getHeight() != 0
					&& ImageHandler.isBelowMinSize(sizeInfo.getWidth(), sizeInfo.getHeight());
		} else {
			hasNotEnough = null;
		}
		// Clickable while the size is unknown or too small, so only a known adequate size turns
		// taps off.
		setClickable(hasNotEnough == null || hasNotEnough);
		invalidate();
	}
	
	/**
	 * Writes under the same hash key that loadSizeInfo reads, to both the store and the shared
	 * map.
	 */
	final void saveParseResult(String parseSrc, String sizeJson) {
		String key = String.valueOf(parseSrc.hashCode());
		getPreferences().putString(key, sizeJson, "TYPE_PIXEL_NOT_ENOUGH_VIEW");
		sizeCache.put(key, sizeJson);
	}
	
	private void cancelTask() {
		if (loadTask != null) {
			com.bk.android.util.Logger.info("BPixelNotEnoughView", "cancelTask src=" + src);
			loadTask.cancel();
			loadTask = null;
		}
	}

	/**
	 * Picks one of four outcomes. No info address gives an empty SizeInfo (0 by 0) and so no mark,
	 * and a hidden or detached view gives unknown. A stored size is applied directly; otherwise
	 * the state becomes unknown and a load starts if none is running and the network is up.
	 */
	void doTask() {
		String parseSrc = getParseSrc();
		if (!TextUtils.isEmpty(parseSrc)) {
			if (getVisibility() == View.VISIBLE && isAttached()) {
				com.bk.android.util.Logger.verbose("BPixelNotEnoughView", "doTask src=" + src);
				SizeInfo sizeInfo = loadSizeInfo(parseSrc);
				if (sizeInfo != null) {// 本地有就信任本地
					com.bk.android.util.Logger.info("BPixelNotEnoughView", "doTask hasData w=" + sizeInfo.getWidth() + " h=" + sizeInfo.getHeight());
					applySizeInfo(sizeInfo);
				} else {
					applySizeInfo(null);
					com.bk.android.util.Logger.verbose("BPixelNotEnoughView", "doTask notData");
					if (loadTask == null && hasNotEnough == null && NetworkUtil.isNetworkAvailable(getContext())) {
						com.bk.android.util.Logger.info("BPixelNotEnoughView", "doTask do get Data");
						loadTask = new TextLoadTask(this, parseSrc);
						loadTask.start();
					}
				}
			} else {
				applySizeInfo(null);
			}
		} else {
			applySizeInfo(new SizeInfo());
		}
	}
	
	// Turns a CDN image address into its "@info" address; null for other hosts.
	private String getParseSrc() {
		String parseSrc = src;
		if (!TextUtils.isEmpty(parseSrc)) {
			// Only whether this is -1 matters, and after the first host is swapped for the second
			// the second-host search is skipped. Example: a first-host address ending a.jpg@200w
			// becomes a second-host address ending a.jpg@info, and one with no @ just gets @info
			// appended.
			int index = parseSrc.indexOf(cdnHost("http://cdn.example"));
			if (index != -1) {
				parseSrc = parseSrc.replace(cdnHost("http://cdn.example"), cdnHost("http://cdn2.example"));
			} else {
				index = parseSrc.indexOf(cdnHost("http://cdn2.example"));
			}
			
			if (index != -1) {
				int indexAt = parseSrc.lastIndexOf("@");
				if (indexAt == -1) {
					parseSrc = parseSrc + "@info";
				} else {
					parseSrc = parseSrc.substring(0, indexAt) + "@info";
				}
			} else {
				parseSrc = null;
			}
		}
		return parseSrc;
	}
	
	/**
	 * The system property cdn.base.url, when set, names the picture host instead of either CDN
	 * host: a run on this machine points it at its own server, e.g. "http://127.0.0.1:8080".
	 */
	private static String cdnHost(String host) {
		return System.getProperty("cdn.base.url", host);
	}

	private static PreferenceStore getPreferences() {
		return DBPreferencesProvider.getPreferences();
	}

	public boolean isAttached() {
		return attached;
	}

	@Override
	public ViewAttribute<? extends View, ?> createViewAttribute(
			String attributeId) {
		if (attributeId.equals("imageUrl")) {
			return new PixelNotEnoughImageUrlAttribute(this, attributeId);
		}
		return null;
	}

	@Override
	public void draw(Canvas canvas) {
		// The image always draws; while the size is unknown nothing is laid over it.
		super.draw(canvas);
		if (hasNotEnough == null) {
			return;
		}

		if (hasNotEnough) {
			// A translucent white wash covers the whole view, then the badge is drawn at its
			// intrinsic size in the bottom-left corner.
			int alphaComponent = Color.parseColor("#77ffffff");
			overlayPaint.setColor(alphaComponent);
			canvas.drawRect(0, 0, getWidth(), getHeight(), overlayPaint);

			notEnoughDrawable.setBounds(0, getHeight() - notEnoughDrawable.getIntrinsicHeight(),
		        	notEnoughDrawable.getIntrinsicWidth(), getHeight());
		    notEnoughDrawable.draw(canvas);
	    }
	}
	
	@Override
	protected void onAttachedToWindow() {
		// Set before doTask runs, because doTask skips all work unless isAttached is true.
		attached = true;
		super.onAttachedToWindow();
		doTask();
	}

	@Override
	public void onClick(View v) {
		ToastUtil.showToastRes(getContext(), R.string.pixel_not_enough);
	}

	@Override
	protected void onDetachedFromWindow() {
		attached = false;
		super.onDetachedFromWindow();
		cancelTask();
	}

	public void setSrc(String src) {
		if (this.src != src) {
			cancelTask();
			com.bk.android.util.Logger.verbose("BPixelNotEnoughView", "setSrc src=" + src);
			this.src = src;
			// Resetting to unknown before doTask keeps the old picture's mark from showing for the
			// new source.
			hasNotEnough = null;
			doTask();
		}
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (visibility == View.VISIBLE) {
			doTask();
		} else {
			cancelTask();
		}
	}

	protected BPixelNotEnoughView() {
		super(null);
	}

	public BPixelNotEnoughView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The paint and the badge drawable are set only here, and draw uses them once hasNotEnough
		// becomes true.
		overlayPaint = new Paint();
		notEnoughDrawable = getResources().getDrawable(R.drawable.pixel_not_enough);
		setOnClickListener(this);
	}

}
