// Stand-in for gueei android-binding (not served): shares a view's one listener slot.
package gueei.binding.listeners;

import android.view.View;

import java.util.ArrayList;

/**
 * Made by Binder.getMulticastListenerForView through the public no-argument constructor.
 */
public abstract class ViewMulticastListener<T> {

	protected final ArrayList<T> listeners = new ArrayList<T>();

	/**
	 * Puts this multicaster into the view's listener slot.
	 */
	public abstract void registerToView(View view);

	public void register(T listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * The listener is told before all others.
	 */
	public void registerWithHighPriority(T listener) {
		listeners.remove(listener);
		listeners.add(0, listener);
	}
}
