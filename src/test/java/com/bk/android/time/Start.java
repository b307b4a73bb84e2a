package com.bk.android.time;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): the host's part of a start. The app is made from the manifest; its
 * LAUNCHER activity is started, and each screen it hands over to is opened in turn, until the main
 * screen shows its home page; every screen is printed with the texts it shows.
 */
public class Start extends ScreenTest {

	@Test
	public void run() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
		Intent next = launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
		while (next != null && next.getComponent() != null) {
			Activity screen = open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
			// The splash waits a second; a page shows once the server has answered.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
			waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
					|| texts(screen).size() > 12);
			System.out.println("== " + screen.getClass().getSimpleName());
			System.out.println(String.join(" | ", texts(screen)));
			next = screen.isFinishing() ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() : null;
		}
	}
}
