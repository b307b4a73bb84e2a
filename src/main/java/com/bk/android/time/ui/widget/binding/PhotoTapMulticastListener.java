package com.bk.android.time.ui.widget.binding;

import photo.zoom.view.widget.PhotoTapListener;
import photo.zoom.view.widget.ZoomablePhotoView;

import android.view.View;

import gueei.binding.listeners.ViewMulticastListener;

public class PhotoTapMulticastListener extends ViewMulticastListener<PhotoTapListener>
		implements PhotoTapListener {

	@Override
	public void onPhotoTap(View view, float x, float y) {
		// Fans one tap out to every registered listener with the same view and coordinates.
		for (PhotoTapListener listener : listeners) {
			listener.onPhotoTap(view,x,y);
		}
	}

	@Override
	public void registerToView(View view) {
		// Non-ZoomablePhotoView views get no listener, so their taps never reach the registered
		// commands.
		if (view instanceof ZoomablePhotoView) {
			((ZoomablePhotoView)view).setOnPhotoTapListener(this);
		}
	}
}
