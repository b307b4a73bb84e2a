/*
 * Installs itself as a PhotoView's single tap listener and relays each tap to every
 * OnPhotoTapListener registered in it. This lets several command bindings react to one view.
 */
package com.bk.android.time.ui.widget.binding;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;

import android.view.View;

import gueei.binding.listeners.ViewMulticastListener;

public class PhotoTapMulticastListener extends ViewMulticastListener<OnPhotoTapListener>
		implements OnPhotoTapListener {

	@Override
	public void onPhotoTap(View view, float x, float y) {
		// Each registered listener gets the same view and coordinates, in the order the inherited
		// listeners collection holds them.
		for (OnPhotoTapListener listener : listeners) {
			listener.onPhotoTap(view,x,y);
		}
	}

	@Override
	public void registerToView(View view) {
		// Non-PhotoView views get no listener, so their taps never reach the registered
		// commands.
		if (view instanceof PhotoView) {
			((PhotoView)view).setOnPhotoTapListener(this);
		}
	}
}
