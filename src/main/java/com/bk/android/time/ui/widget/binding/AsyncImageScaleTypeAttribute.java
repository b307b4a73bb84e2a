/*
 * Maps a bound string holding an XML-style scale type name onto ImageView.ScaleType and applies it
 * to the AsyncImageView; non-string values, null included, are ignored.
 */
package com.bk.android.time.ui.widget.binding;

import android.widget.ImageView.ScaleType;

import com.bk.android.time.ui.widget.AsyncImageView;

import gueei.binding.ViewAttribute;

public class AsyncImageScaleTypeAttribute extends ViewAttribute<AsyncImageView, Object> {

	public AsyncImageScaleTypeAttribute(AsyncImageView view, String attributeName) {
		super(Object.class, view, attributeName);
	}

	@Override
	protected void doSetAttributeValue(Object newValue) {
		if(newValue instanceof String) {
			// MATRIX is the fallback, so an unrecognised string such as "fit_xy" or "" still sets
			// MATRIX instead of leaving the current scale type alone.
			ScaleType type = ScaleType.MATRIX;
			if(newValue.equals("matrix")) {
				type = ScaleType.MATRIX;
			}
			else if(newValue.equals("fitXY")) {
				type = ScaleType.FIT_XY;
			}
			else if(newValue.equals("fitStart")) {
				type = ScaleType.FIT_START;
			}
			else if(newValue.equals("fitCenter")) {
				type = ScaleType.FIT_CENTER;
			}
			else if(newValue.equals("fitEnd")) {
				type = ScaleType.FIT_END;
			}
			else if(newValue.equals("center")) {
				type = ScaleType.CENTER;
			}
			else if(newValue.equals("centerCrop")) {
				type = ScaleType.CENTER_CROP;
			}
			else if(newValue.equals("centerInside")) {
				type = ScaleType.CENTER_INSIDE;
			}
			// Runs for every String once the chain has chosen a type; names are compared
			// case-sensitively, so "FitXY" falls back to MATRIX.
			getView().setScaleType(type);
		}	
	}

	@Override
	public Object get() {
		return null;
	}
}
