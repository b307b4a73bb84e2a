/*
 * A root layout that puts content added without layout params under the head bar, and drives
 * swipe-back. onInterceptTouchEvent waits for a rightward drag that starts near the left edge.
 * Once such a drag is claimed, onTouchEvent moves every child with the finger through slideTo.
 * slideTo also fades maskPaint and redraws the window background. On release past a third of the
 * width the activity finishes; a shorter release or a cancel slides the content back to 0. The
 * background colour, alpha and texture only take effect when refreshBackground is called.
 */
package com.bk.android.time.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lion.belle.R;

/**
 * 界面根布局：标题栏，其下为界面内容和盖在内容上的加载提示。从左边缘向右滑动可关闭界面（滑动返回）。滑动时内容随手指移动，窗口背景
 * (MaskBackgroundDrawable) 在内容后面画一层随距离变淡的遮罩。
 */
public class MainRootLayout extends FrameLayout {
	/** 遮罩最深时的透明度 */
	private static final int MASK_ALPHA = 0x99;

	/** 滑动的位置 */
	public static class SlideState {
		int offsetX;

		public int getOffsetX() {
			return offsetX;
		}
	}

	/**
	 * Holds the current swipe offset in pixels. slideTo writes it, and onTouchEvent reads it to
	 * decide whether to close.
	 */
	final SlideState slideState = new SlideState();
	/**
	 * slideTo changes its alpha and then invalidates windowBG. Colour and starting alpha are set
	 * only in init.
	 */
	final Paint maskPaint = new Paint();
	private final MaskBackgroundDrawable windowBG = new MaskBackgroundDrawable(this);

	private boolean touchBackEnabled;
	private boolean touchBackActive;
	private boolean touchBackDone;
	private float downX;
	private boolean tracking;
	private int bgColor = Color.TRANSPARENT;
	private int bgAlpha = 0xFF;
	private int bgTextureId;

	public MainRootLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Content added without layout params fills the screen below the head bar. */
	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.topMargin = getResources().getDimensionPixelSize(R.dimen.head_bar_height);
		return params;
	}

	public void init() {
		maskPaint.setColor(Color.BLACK);
		maskPaint.setAlpha(MASK_ALPHA);
	}

	/** 窗口背景：滑动返回时露出的遮罩 */
	public Drawable getWindowBGDrawable() {
		return windowBG;
	}

	public void setTouchBackEnabled(boolean enabled) {
		touchBackEnabled = enabled;
	}

	/** 正在滑动返回 */
	public boolean isTouchBackActive() {
		return touchBackActive;
	}

	/** 滑动返回已完成（界面将关闭） */
	public boolean isTouchBackDone() {
		return touchBackDone;
	}

	public void setBGColor(int color) {
		bgColor = color;
	}

	public void setBGAlpha(int alpha) {
		bgAlpha = alpha;
	}

	/** 背景纹理（0：无），画在背景色之上 */
	public void setBGTexture(int resId) {
		bgTextureId = resId;
	}

	/**
	 * Only the red, green and blue parts of bgColor are used, and bgAlpha replaces its own alpha.
	 * For example, a colour of 0xFF336699 with an alpha of 0x80 gives 0x80336699. A texture is
	 * layered over that colour.
	 */
	public void refreshBackground() {
		setBackgroundColor(Color.argb(bgAlpha, Color.red(bgColor), Color.green(bgColor),
				Color.blue(bgColor)));
		if (bgTextureId != 0) {
			setBackgroundDrawable(new LayerDrawable(new Drawable[] { getBackground(),
					getResources().getDrawable(bgTextureId) }));
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While swipe-back is off, or after it has already closed the screen, touches pass through
		// unchanged.
		if (!touchBackEnabled || touchBackDone) {
			return super.onInterceptTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			// Only a drag that starts at the left edge goes back.
			tracking = downX < ViewConfiguration.get(getContext()).getScaledEdgeSlop() * 2;
			break;
		case MotionEvent.ACTION_MOVE:
			// Returning true takes the gesture from the children, so the rest of its events go to
			// onTouchEvent with touchBackActive set.
			if (tracking && ev.getX() - downX > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				touchBackActive = true;
				return true;
			}
			break;
		// Up, cancel and any other action end tracking, so a later move cannot start a swipe.
		default:
			tracking = false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!touchBackActive) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// The offset is clamped at 0, so moving left of the starting point never shifts the
			// content left.
			slideTo((int) Math.max(0, ev.getX() - downX));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Past a third of the width the screen closes, else it slides back.
			if (ev.getAction() == MotionEvent.ACTION_UP && slideState.offsetX > getWidth() / 3) {
				touchBackDone = true;
				((Activity) getContext()).finish();
			} else {
				slideTo(0);
				touchBackActive = false;
			}
			tracking = false;
			break;
		}
		// While a swipe is active, every event is consumed here.
		return true;
	}

	private void slideTo(int offsetX) {
		slideState.offsetX = offsetX;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setTranslationX(offsetX);
		}
		// The width is clamped to at least 1, which avoids a division by zero before the first
		// layout.
		int width = Math.max(getWidth(), 1);
		// The mask fades in a straight line with distance. With a width of 1000 and an offset of
		// 250, the alpha is 153 × 750 / 1000 = 114. It reaches 0 when the offset reaches the
		// width.
		maskPaint.setAlpha(MASK_ALPHA * Math.max(0, width - offsetX) / width);
		windowBG.invalidateSelf();
	}
}
