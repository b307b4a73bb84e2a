/*
 * Robolectric tests for BaseActivity's observer hooks, its connectivity receiver and its lifecycle
 * reporting to BaseApp. A minimal Screen subclass records each connectivity change it is told
 * about. Interceptor lets a test switch back and pause interception on and off. Interception is
 * seen indirectly: an intercepted back press leaves the activity unfinished, and an intercepted
 * pause leaves the connectivity receiver registered.
 */
package com.bk.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.bk.android.app.observer.DestroyListener;
import com.bk.android.app.observer.InterceptObserver;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class BaseActivityTest {

	/**
	 * Public and static so Robolectric can create it through the activity controller.
	 */
	public static class Screen extends BaseActivity {
		final ArrayList<Boolean> changes = new ArrayList<Boolean>();

		@Override
		protected void initViews() {
			setContentView(new View(this));
		}

		@Override
		protected void onConnectionChanged(boolean connected) {
			// Records each reported state in order, so the test can compare the whole history as a
			// string.
			changes.add(connected);
		}
	}

	static class Interceptor implements InterceptObserver {
		boolean back;
		boolean pause;

		public boolean interceptsBack() {
			return back;
		}

		public boolean interceptsPause() {
			return pause;
		}

		public boolean interceptsResume() {
			// Resume interception stays off throughout these tests.
			return false;
		}
	}

	private static boolean listensToConnectivity(Screen screen) {
		// Asks the shadow application which receivers match a connectivity intent; an empty list
		// means the receiver was unregistered.
		return !shadowOf(screen.getApplication()).getReceiversForIntent(
				new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty();
	}

	@Test
	public void observersInterceptBackAndPause() {
		ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
		Screen screen = controller.get();
		Interceptor observer = new Interceptor();
		screen.addObserver(observer);

		observer.back = true;
		// With back intercepted, the press does not reach finish.
		screen.onBackPressed();
		assertFalse(screen.isFinishing());

		observer.pause = true;
		// An intercepted pause keeps the receiver registered, while the normal pause below removes
		// it.
		controller.pause();
		assertTrue(listensToConnectivity(screen));
		// Resumed between pauses so the activity can be paused again.
		controller.resume();

		observer.pause = false;
		controller.pause();
		assertFalse(listensToConnectivity(screen));
		controller.resume();

		screen.removeObserver(observer);
		// With the observer removed, the back press takes the default path and finishes the
		// activity.
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void lifecycleReachesApplicationListenersAndConnectivity() {
		BaseApp app = BaseApp.getApp();
		// BaseApp is the test application through @Config and reports not started before any
		// activity is set up.
		assertFalse(app.isStarted());
		ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
		Screen screen = controller.get();
		assertTrue(app.isStarted());

		ConnectivityManager manager = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network, so the broadcast should be reported as a disconnect.
		shadowOf(manager).setActiveNetworkInfo(null);
		screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Idling the main looper delivers the queued broadcast before the check.
		shadowOf(screen.getMainLooper()).idle();
		// Exactly one change, false, was recorded.
		assertEquals("[false]", screen.changes.toString());

		final boolean[] destroyed = new boolean[1];
		screen.addDestroyListener(new DestroyListener() {
			public void onDestroy() {
				destroyed[0] = true;
			}
		});
		// The full teardown should call the destroy listener and bring the application back to not
		// started.
		controller.pause().stop().destroy();
		assertTrue(destroyed[0]);
		assertFalse(app.isStarted());
	}
}
