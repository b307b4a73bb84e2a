/*
 * Serves push messages from a local ApiServer and runs PushMsgModel.loadPushMessages. It then
 * polls the notification manager until a notice with tag CRACK_SDK and id 100 is posted, and
 * checks its title, expanded view and large picture. The property and server are cleared in
 * finally, so later tests start without them even when an assertion fails.
 */
package com.bk.android.time.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.bk.android.time.model.lightweight.PushMsgModel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PushNotifierTest {

	@Test
	public void largeNoticeIsPostedWithItsPicture() throws Exception {
		ApiServer server = new ApiServer(0);
		server.start();
		System.setProperty("api.base.url", server.getBaseUrl());
		try {
			new PushMsgModel().loadPushMessages();
			ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment
					.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
			// At most 500 rounds, each moving the main looper's clock on 100 ms so delayed posts
			// run.
			for (int i = 0; i < 500 && notifications.getNotification("CRACK_SDK", 100) == null; i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
			Notification notice = notifications.getNotification("CRACK_SDK", 100);
			assertNotNull(notice);
			assertEquals("今日精选", shadowOf(notice).getContentTitle());
			// Both the expanded layout and the large icon must be set.
			assertNotNull(notice.bigContentView);
			assertNotNull(notice.largeIcon);
		} finally {
			System.clearProperty("api.base.url");
			server.stop();
		}
	}
}
