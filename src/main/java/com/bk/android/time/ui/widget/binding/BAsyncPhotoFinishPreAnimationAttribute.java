/*
 * Passes a bound value to BAsyncPhotoView.setFinishPreAnimation, picking the Integer or Animation
 * overload by runtime type; any other value, null included, is dropped.
 */
package com.bk.android.time.ui.widget.binding;

import android.view.animation.Animation;

import gueei.binding.ViewAttribute;

/**
 * 图片加载完后执行的动画的binding
 * 
 *
 */
public class BAsyncPhotoFinishPreAnimationAttribute extends ViewAttribute<BAsyncPhotoView, Object> {

	public BAsyncPhotoFinishPreAnimationAttribute(BAsyncPhotoView view, String attributeName) {
		super(Object.class, view, attributeName);
	}

	@Override
	protected void doSetAttributeValue(Object newValue) {
		if(newValue instanceof Integer) {
			getView().setFinishPreAnimation((Integer)newValue);
		}
		else if(newValue instanceof Animation) {
			getView().setFinishPreAnimation((Animation)newValue);
		}
	}

	/**
	 * Returns null whatever was set; nothing is read back from the view.
	 */
	@Override
	public Object get() {
		return null;
	}
}
