/*
 * Passes a bound value to AsyncImageView.setFinishPreAnimation, picking the Integer or Animation
 * overload by runtime type; any other value, null included, is dropped without touching the view.
 */
package com.bk.android.time.ui.widget.binding;

import android.view.animation.Animation;

import com.bk.android.time.ui.widget.AsyncImageView;

import gueei.binding.ViewAttribute;

/**
 * 图片加载完后执行的动画的binding
 * 
 *
 */
public class AsyncImageFinishPreAnimationAttribute extends ViewAttribute<AsyncImageView, Object> {

	public AsyncImageFinishPreAnimationAttribute(AsyncImageView view, String attributeName) {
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
