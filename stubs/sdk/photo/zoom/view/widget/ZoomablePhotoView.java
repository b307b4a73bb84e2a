// Stands in for the zoomable photo view library (served by no registry): shows its drawable fitted
// and centred, scaled by setScale or a pinch while zoomable, moved by a drag, and reports taps.
package photo.zoom.view.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import lib.ui.widget.view.FloatValueView;

public class ZoomablePhotoView extends FloatValueView {

	private final Matrix matrix = new Matrix();
	private float scale = 1;
	private float panX;
	private float panY;
	private boolean zoomable = true;
	private PhotoTapListener tapListener;
	private final GestureDetector gestures;
	private final ScaleGestureDetector pinch;

	public ZoomablePhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				RectF rect = getDisplayRect();
				if (tapListener != null && rect.contains(e.getX(), e.getY())) {
					tapListener.onPhotoTap(ZoomablePhotoView.this, (e.getX() - rect.left) / rect.width(),
							(e.getY() - rect.top) / rect.height());
				}
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				panX -= dx;
				panY -= dy;
				updateMatrix();
				return true;
			}
		});
		pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				setScale(scale * detector.getScaleFactor());
				return true;
			}
		});
	}

	public void setOnPhotoTapListener(PhotoTapListener listener) {
		tapListener = listener;
	}

	public void setZoomable(boolean zoomable) {
		this.zoomable = zoomable;
		if (!zoomable) {
			setScale(1);
		}
	}

	/**
	 * Scale 1 shows the whole photo; back at 1 the photo is centred again.
	 */
	public void setScale(float scale) {
		this.scale = zoomable ? Math.max(1, scale) : 1;
		if (this.scale == 1) {
			panX = panY = 0;
		}
		updateMatrix();
	}

	/**
	 * The shown photo's bounds in the view; empty without a photo.
	 */
	public RectF getDisplayRect() {
		RectF rect = new RectF();
		Drawable drawable = getDrawable();
		if (drawable != null) {
			rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			getImageMatrix().mapRect(rect);
		}
		return rect;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (zoomable) {
			pinch.onTouchEvent(event);
		}
		gestures.onTouchEvent(event);
		return true;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		updateMatrix();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateMatrix();
	}

	private void updateMatrix() {
		Drawable drawable = getDrawable();
		if (drawable == null || matrix == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		matrix.setRectToRect(bounds, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
		matrix.postTranslate(panX, panY);
		setImageMatrix(matrix);
	}
}
