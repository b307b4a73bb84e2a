/*
 * Base activity that reports connectivity changes to subclasses through onConnectionChanged, lets
 * registered InterceptObservers veto back, pause and resume handling, keeps at most one broadcast
 * receiver per action, and runs destroy listeners. onCreate seeds the connected flag. onResume
 * re-checks it and registers ConnectivityReceiver, whose broadcasts feed updateConnected. onPause
 * unregisters that receiver and re-reads the flag without reporting it. onDestroy runs the
 * listeners, then drops every receiver and observer before the framework teardown.
 */
package com.bk.android.app.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.bk.android.app.ActivityTracker;
import com.bk.android.app.BaseApp;
import com.bk.android.util.NetworkUtil;
import com.bk.android.util.ViewRecycler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class ObserverActivity extends AppCompatActivity implements
		ObserverRegistry {

	protected ObserverActivity self = this;

	private boolean firstResume;
	private Boolean connected;

	private ArrayList<DestroyListener> destroyListeners = new ArrayList<DestroyListener>();
	private HashMap<String, BroadcastReceiver> receivers = new HashMap<String, BroadcastReceiver>();

	private ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver(
			this);

	/**
	 * Reports only real changes. With connected true, a call with false stores false and calls
	 * onConnectionChanged(false), and a second call with false does nothing. The null check guards
	 * the unboxing of connected.
	 */
	void updateConnected(boolean _connected) {
		if (connected == null || connected != _connected) {
			connected = _connected;
			onConnectionChanged(_connected);
		}
	}

	protected abstract void onConnectionChanged(boolean _connected);

	private ObserverHub observers = new ObserverHub();

	public void addDestroyListener(DestroyListener listener) {
		destroyListeners.add(listener);
	}

	@Override
	public void addObserver(InterceptObserver observer) {
		observers.addObserver(observer);
	}
 
	@Override
	public void removeObserver(InterceptObserver observer) {
		observers.removeObserver(observer);
	}

	protected void removeReceiver(String action) {
		BroadcastReceiver receiver = this.receivers.get(action);
		if (receiver != null) {
			this.receivers.remove(action);
			super.unregisterReceiver(receiver);
		}
	}

	/**
	 * Keeps one receiver per action. If one is already kept, the new receiver is neither stored
	 * nor registered, so repeated onResume calls don't register ConnectivityReceiver twice.
	 */
	protected void addReceiver(String action, BroadcastReceiver receiver) {
		BroadcastReceiver rcvr = this.receivers.get(action);
		if (rcvr == null) {
			this.receivers.put(action, receiver);
			super.registerReceiver(receiver, new IntentFilter(action));
		}
	}

	protected void unregisterAllReceivers() {
		Iterator<BroadcastReceiver> iterator = this.receivers.values()
				.iterator();
		while (iterator.hasNext()) {
			BroadcastReceiver receiver = iterator.next();
			super.unregisterReceiver(receiver);
		}
		this.receivers.clear();
	}

	protected abstract void initViews();

	protected boolean hasCustomWindow() {
		return false;
	}

	private void initialize() {
		initViews();
	}

	public boolean shouldInterceptBack() {
		return observers.anyInterceptsBack();
	}

	public boolean shouldInterceptPause() {
		return observers.anyInterceptsPause();
	}

	public boolean shouldInterceptResume() {
		return observers.anyInterceptsResume();
	}

	// ANDROID

	// The phone service is supplied by the application instead of the system.
	@Override
	public Object getSystemService(String name) {
		if (Context.TELEPHONY_SERVICE.equals(name)) {
			return BaseApp.getApp().getPhoneService();
		}
		return super.getSystemService(name);
	}

	protected boolean shouldSkipFragment(Fragment fragment) {
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Hands the result to fragments directly, skipping any that is null, not added, viewless,
		// not attached to a window, or rejected by shouldSkipFragment.
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		if (null != fragments) {
			for (Fragment currFragment : fragments) {
				if (currFragment == null || !currFragment.isAdded()
						|| currFragment.getView() == null
						|| currFragment.getView().getWindowToken() == null
						|| shouldSkipFragment(currFragment)) {
					continue;
				}
				currFragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * Takes no action if an observer returns true.
	 */
	@Override
	public void onBackPressed() {
		if (!shouldInterceptBack()) {
			try {
				// Exceptions from the default back handling are swallowed.
				super.onBackPressed();
			} catch (Exception exception) {
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Removes saved fragment state under both the support and framework keys before
		// super.onCreate reads the bundle, so no fragments are restored from it.
		if (savedInstanceState != null) {
			savedInstanceState.putParcelable("android:support:fragments", null);
			savedInstanceState.putParcelable("android:fragments", null);
		}
		super.onCreate(savedInstanceState);

		firstResume = true;

		// Unless a subclass overrides hasCustomWindow, the title bar is dropped. It is requested
		// before initViews, since a feature must be requested before any content is set.
		if (!hasCustomWindow()) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}

		initialize();
		// Read after initViews. The first onResume compares against this value, so it calls
		// onConnectionChanged only if connectivity changed in between.
		connected = NetworkUtil.isNetworkAvailable(self);

	}

	@Override
	protected void onDestroy() {
		// Iterates a copy taken before clearing, so a listener that registers another during its
		// callback adds it to the emptied list, and that new listener is not run.
		ArrayList<DestroyListener> copy = new ArrayList<DestroyListener>(
				destroyListeners);
		destroyListeners.clear();

		for (DestroyListener item : copy) {
			item.onDestroy();
		}

		ActivityTracker.onActivityDestroyed(this);
		// Receivers and observers are released before super.onDestroy. Any exception from the
		// decor view recycling and gc request that follow is ignored.
		unregisterAllReceivers();
		observers.clear();
		super.onDestroy();
		try {
			ViewRecycler.recycle(getWindow().getDecorView());
			Runtime.getRuntime().gc();
		} catch (Exception e) {
			// do nothing
		}
	}

	@Override
	protected void onPause() {
		try {
			super.onPause();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// An observer that intercepts the pause keeps the connectivity receiver registered.
		if (shouldInterceptPause()) {
			return;
		}
		removeReceiver(ConnectivityManager.CONNECTIVITY_ACTION);
		// Stores the value without reporting it, so onResume reports only a difference from the
		// state at pause. If a pause is not intercepted but the next resume is, the receiver stays
		// unregistered until a later resume that isn't.
		connected = NetworkUtil.isNetworkAvailable(self);
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Checks before registering, so a change that happened while paused is reported even if no
		// broadcast follows. An observer that intercepts the resume skips both.
		if (!shouldInterceptResume()) {
			updateConnected(NetworkUtil.isNetworkAvailable(self));
			addReceiver(ConnectivityManager.CONNECTIVITY_ACTION,
					connectivityReceiver);
		}
		if (firstResume == true) {
			firstResume = false;
		}
		ActivityTracker.onActivityResumed(this);
	}

}
