package com.bk.android.time;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bk.android.data.BaseNetDataRequest;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.request.net.AutoLoginRequest;
import com.bk.android.time.entity.LoginInfoData;
import com.bk.android.time.entity.UserInfo;
import com.bk.android.time.update.UpdateManager;
import com.bk.android.time.weixin.WeixinAuthHelper;
import com.lion.belle.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/**
 * Base of the tests that drive the app's screens: the API server stand-in runs on loopback and the
 * app talks to it, for its own server and for the sign-in services; the screens a test opened are closed after it, so the app exits as it would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class ScreenTest {
	protected ApiServer server;
	private final ArrayList<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	@Before
	public void startServer() throws Exception {
		// Process-wide state outlives each test's app: the request cache (answers of an earlier
		// test's server), the update check's answer and a check an earlier test left running, the
		// WeChat helper's app.
		((Map<?, ?>) field(BaseNetDataRequest.class, "CACHE").get(null)).clear();
		for (String name : new String[] { "cachedClientInfo", "listenerRegistry", "dialogListener" }) {
			field(UpdateManager.class, name).set(null, null);
		}
		field(WeixinAuthHelper.class, "instance").set(null, null);
		server = new ApiServer(0);
		server.start();
		for (String service : SERVICES) {
			System.setProperty(service, server.getBaseUrl());
		}
	}

	/** The settings that name the app's server and the sign-in services' hosts: all answered by the server stand-in. */
	private static final String[] SERVICES = { "api.base.url", "weixin.api.url", "weibo.api.url" };

	private static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	@After
	public void closeScreens() {
		for (int i = opened.size() - 1; i >= 0; i--) {
			opened.get(i).pause().stop().destroy();
		}
		for (String service : SERVICES) {
			System.clearProperty(service);
		}
		server.stop();
	}

	/** Logs a new user in through the server, as the app's guest login does; returns the user. */
	protected static UserInfo logIn() {
		UserInfo user = ((LoginInfoData) new AutoLoginRequest().execute(RuntimeEnvironment.getApplication(), true).getData()).getData();
		UserPrefs.setUserId(user.getUserId());
		UserPrefs.setToken(user.getToken());
		return user;
	}

	/** Opens the screen as Android would for this intent, and keeps it until the test ends. */
	protected <T extends Activity> T open(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		opened.add(controller);
		return controller.get();
	}

	/** Opens the screen the app started last. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T openNext(Class<T> type) throws InterruptedException {
		Intent next = nextStarted();
		assertNotNull(next);
		org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
		return open(type, next);
	}

	/** The next activity the app starts, waiting for its worker threads. */
	protected static Intent nextStarted() throws InterruptedException {
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Runs the main looper until the condition holds, waiting for the app's worker threads. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The texts a user sees on the screen, in order. */
	protected static ArrayList<String> texts(Activity screen) {
		ArrayList<String> out = new ArrayList<String>();
		texts(screen.getWindow().getDecorView(), out);
		return out;
	}

	private static void texts(View view, ArrayList<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** The shown view under root that shows exactly this text, or null. */
	protected static View findText(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = findText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The text of the toast shown last (the app's toasts show it in their own layout). */
	protected static String latestToast() {
		shadowOf(Looper.getMainLooper()).idle();
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_content)).getText().toString();
	}

	/** Waits until the screen shows the text. */
	protected static ArrayList<String> waitForText(Activity screen, String text) throws InterruptedException {
		waitFor(() -> texts(screen).contains(text));
		return texts(screen);
	}
}
