package com.bk.android.time.ui;

/**
 * A pending action that can be called off.
 */
public interface Cancelable {
	void cancel();
}
