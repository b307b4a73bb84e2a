/*
 * Holds the listeners waiting on one running check, together with its Task. Listeners are weakly
 * referenced, so the registry does not keep them alive; UpdateManager's static fields hold the
 * current ones. Notifying skips cleared references, and addListener ignores a listener equal to
 * one still present.
 */
package com.bk.android.time.update;

import com.bk.android.task.Task;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

class UpdateListenerList {

	Task checkTask;
	private ArrayList<WeakReference<UpdateListener>> listeners = new ArrayList<WeakReference<UpdateListener>>();

	final void notifyStart() {
		for (WeakReference<UpdateListener> listener : listeners) {
			if (listener.get() != null)
				listener.get().onStart();
		}
	}

	final void notifyResult(boolean result, ClientInfo info) {
		for (WeakReference<UpdateListener> listener : listeners) {
			if (listener.get() != null)
				listener.get().onResult(result, info);
		}
	}

	final void notifyFinish() {
		for (WeakReference<UpdateListener> listener : listeners) {
			if (listener.get() != null)
				listener.get().onFinish();
		}
	}

	final void addListener(UpdateListener listener) {
		for (WeakReference<UpdateListener> found : listeners) {
			if (found.get() != null && found.get().equals(listener)) {
				return;
			}
		}
		listeners.add(new WeakReference<UpdateListener>(listener));
	}
}
