/*
 * Drives the message features through real screens against the test server: the user centre's
 * system-message list with paging and read-all, a message that opens a web page, polling that
 * posts a new-message notification, and a push notification's display, tap and reporting. Helpers
 * count unread marks in a screen, reach the Robolectric shadow of the notification manager, and
 * use reflection to read private fields or clear static ones. pushEvents reads the counters the
 * server keeps for the first push. The polling test clears the static poller and sets the
 * notification manager before starting the app, so earlier tests leave no state behind.
 */
package com.bk.android.time.ui.activiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.bk.android.time.ScreenTest;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.request.net.PostCommentRequest;
import com.bk.android.time.entity.ImageCollection;
import com.bk.android.time.entity.UserInfo;
import com.bk.android.time.model.lightweight.MessageModel;
import com.bk.android.time.model.lightweight.NewServerMsgModel;
import com.lion.belle.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** System and post messages, the new-message notice and push notices, driven from the app's own entry points. */
public class MessagesTest extends ScreenTest {

	/**
	 * Each unread row shows one "新" text, so the count of that exact text equals the number of
	 * unread rows on screen, and 0 once all are read.
	 */
	private static int unreadMarks(SysMsgActivity screen) {
		return Collections.frequency(texts(screen), "新");
	}

	/**
	 * The shadow keeps every posted notification by tag and id, so tests can look one up after the
	 * app has posted it.
	 */
	private static ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/**
	 * Only fields declared on the owner's own runtime class are found; an inherited field throws
	 * NoSuchFieldException.
	 */
	private static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	/**
	 * A null instance makes the set apply to the static field.
	 */
	private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
		Field f = owner.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** How often the server was told of an event of the first push notice, as the server keeps it. */
	private int pushEvents(String counter) {
		// Any reflection failure or bad cast becomes an AssertionError, so a waitFor condition
		// that calls this fails instead of silently returning.
		try {
			// The path is server, then its api field, its seed, then the pushes list; only the
			// first entry is read.
			List<?> pushes = (List<?>) field(field(field(server, "api"), "seed"), "pushes");
			return (Integer) field(pushes.get(0), counter);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void userCentreOpensTheSystemMessagesThatPageAndAreMarkedRead() throws Exception {
		logIn();
		MainActivity main = open(MainActivity.class, new Intent().putExtra("EXTRA_CURRENT_ID", MainActivity.INDEX_USER));
		findText(main.getWindow().getDecorView(), "系统消息").performClick();
		SysMsgActivity messages = openNext(SysMsgActivity.class);
		waitForText(messages, "活动公告");
		ListView list = (ListView) messages.findViewById(android.R.id.list);
		// At first every row on screen is unread, so the mark count equals the visible child
		// views, not the adapter's item count.
		assertEquals(list.getChildCount(), unreadMarks(messages));
		assertEquals(10, list.getCount());

		// Selecting the last of the first 10 rows loads the next page, which brings one more item
		// for 11 in all.
		list.setSelection(9);
		waitFor(() -> list.getCount() == 11);
		list.setSelection(10);
		assertTrue(waitForText(messages, "新手指南").contains("新手指南"));

		// The head's right button is the read-all action and must be visible before it is clicked.
		View readAll = messages.findViewById(R.id.base_head_right_but_tv);
		assertTrue(readAll.isShown());
		readAll.performClick();
		assertEquals(0, unreadMarks(messages));
		messages.finish();
		// A new screen instance loads the list again, so zero marks show that the read state
		// outlasts the first screen.
		SysMsgActivity again = open(SysMsgActivity.class, new Intent());
		assertTrue(waitForText(again, "活动公告").contains("活动公告"));
		assertEquals(0, unreadMarks(again));
	}

	@Test
	public void messageWithALinkOpensIt() throws Exception {
		logIn();
		// The navigator's intent opens the list directly, with no trip through the user centre.
		SysMsgActivity messages = open(SysMsgActivity.class, ActivityNavigator.createSysMsgIntent(RuntimeEnvironment.getApplication(), 1));
		waitForText(messages, "活动公告");
		ListView list = (ListView) messages.findViewById(android.R.id.list);
		assertNotNull(findText(list.getChildAt(0), "活动公告"));
		// Position 0 with its adapter id emulates a tap on the first row.
		list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));

		Intent web = nextStarted();
		assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
		// The expected URL is built from the server's base URL, so the check holds on whatever
		// port the server runs.
		assertEquals(server.getBaseUrl() + "view/faq", web.getStringExtra("extra_name_url"));
	}

	@Test
	public void newMessageIsPolledAndItsNoticeOpensTheMessages() throws Exception {
		// The current user comments on item 1, then a second user comments on it too; switching
		// back makes that second comment the current user's one new message.
		UserInfo me = logIn();
		new PostCommentRequest(1, "好看").execute(RuntimeEnvironment.getApplication(), true);
		// Clearing the token logs the first user out before the second one logs in.
		UserPrefs.setToken("");
		UserInfo other = logIn();
		new PostCommentRequest(1, "同感").execute(RuntimeEnvironment.getApplication(), true);
		// Restoring the first user's id and token makes them current again without another login.
		UserPrefs.setUserId(me.getUserId());
		UserPrefs.setToken(me.getToken());
		// The poller and the notices' manager are one per process; this test's process is a new App.
		setStatic(NewServerMsgModel.class, "instance", null);
		// The static manager is pointed at this test's notification service, whose shadow is what
		// notifications() reads.
		setStatic(MessageModel.class, "notificationManager", RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));

		// Opening the splash screen with the main action is what starts the poll here.
		open(WelcomeActiviy.class, new Intent(Intent.ACTION_MAIN));
		// waitFor retries until the poll has posted the notice with tag "MessageModel" and id
		// 2000.
		waitFor(() -> notifications().getNotification("MessageModel", 2000) != null);
		Notification notice = notifications().getNotification("MessageModel", 2000);
		assertEquals("您有新的消息", shadowOf(notice).getContentText());
		// The polled counts stay for the screens that read them: the unread system messages' mark in the settings.
		assertTrue(open(SettingActivity.class, new Intent()).findViewById(R.id.setting_new_feedback_tv).isShown());

		// The notice's intent lands on MainActivity, which in turn opens SysMsgActivity, so both
		// are taken in that order.
		notice.contentIntent.send();
		openNext(MainActivity.class);
		SysMsgActivity messages = openNext(SysMsgActivity.class);
		waitForText(messages, other.getName());
		// Only the second user's comment is new, so exactly one mark shows.
		assertEquals(1, unreadMarks(messages));
	}

	@Test
	public void pushNoticeIsShownOnceAndItsTapOpensItsTargetAndIsReported() throws Exception {
		// No login is done; opening the main screen is enough for the push notice to arrive.
		open(MainActivity.class, new Intent());
		// Up to 500 rounds of a 10 ms real sleep plus 100 ms of looper time wait for the notice
		// with tag "CRACK_SDK" and id 100; the real sleep gives background threads time to run.
		for (int i = 0; i < 500 && notifications().getNotification("CRACK_SDK", 100) == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		Notification notice = notifications().getNotification("CRACK_SDK", 100);
		assertNotNull(notice);
		// Waiting for the display report avoids racing the exact counts checked at the end.
		waitFor(() -> pushEvents("displayAmount") > 0);

		// Drains every queued started activity so the next nextStarted sees only what the tap
		// starts.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
			// the update screen the background check opened
		}
		// The notice has a custom layout; inflating it and clicking its icon fires the tap action
		// set on that view.
		View shown = notice.contentView.apply(RuntimeEnvironment.getApplication(), null);
		shown.findViewById(R.id.layout_lion_crack_sdk_common_icon).performClick();
		// The tap goes through PushMsgActivity, which then starts the detail screen for image
		// collection 6.
		openNext(PushMsgActivity.class);
		Intent detail = nextStarted();
		assertEquals(ImageCollectionDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(6, ((ImageCollection) detail.getSerializableExtra("extra_name_image_collection")).getId());
		waitFor(() -> pushEvents("clickAmount") > 0);
		// One click, one display and one posted notification in all show that the notice was shown
		// once.
		assertEquals(1, pushEvents("clickAmount"));
		assertEquals(1, pushEvents("displayAmount"));
		assertEquals(1, notifications().getAllNotifications().size());
	}
}
