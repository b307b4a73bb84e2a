/*
 * Turns photo taps on a PhotoView into calls of a bound command. The inherited registerToListener
 * hook registers this attribute with the view's PhotoTapMulticastListener, obtained through
 * Binder. Each relayed tap invokes the command with the view and the x and y values from the photo
 * view library.
 */
package com.bk.android.time.ui.widget.binding;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;

import android.view.View;

import gueei.binding.Binder;
import gueei.binding.viewAttributes.ViewEventAttribute;

public class PhotoTapCommandAttribute extends ViewEventAttribute implements OnPhotoTapListener {

	public PhotoTapCommandAttribute(PhotoView view, String attributeName) {
		super(view, attributeName);
	}

	/**
	 * Registers with the shared multicast listener so that other tap bindings on the same view are
	 * not displaced.
	 */
	protected void registerToPhotoView(PhotoView photoView) {
		PhotoTapMulticastListener listener = 
				Binder.getMulticastListenerForView(photoView, PhotoTapMulticastListener.class);
		listener.register(this);
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		// The command arguments are the view, then x, then y.
		invokeCommand(view,x,y);
	}

	@Override
	protected void registerToListener(View view) {
		// The cast assumes the bound view is a PhotoView; any other type throws
		// ClassCastException.
		registerToPhotoView((PhotoView)view);		
	}

}
