/*
 * Builds and posts system notifications for MessageInfo objects and routes the taps on them.
 * showNotification wraps the message in a broadcast PendingIntent. handleMessageIntent, given that
 * broadcast back, opens screens according to the message type, and goes through the welcome screen
 * first when the app has not started. run reposts itself on App's shared handler every five
 * minutes.
 */
package com.bk.android.time.model.lightweight;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import com.bk.android.data.DataResult;
import com.bk.android.time.app.App;
import com.bk.android.time.entity.MessageInfo;
import com.bk.android.time.model.BaseModel;
import com.bk.android.time.ui.activiy.ActivityNavigator;
import com.bk.android.time.ui.activiy.MainActivity;
import com.bk.android.util.Logger;
import com.lion.belle.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 消息模型
 */
public class MessageModel extends BaseModel implements Runnable {
	/**
	 * One NotificationManager is shared by all instances; it is fetched from the App singleton
	 * when the class loads.
	 */
	private static NotificationManager notificationManager = (NotificationManager) App.getInstance().getSystemService(
			Context.NOTIFICATION_SERVICE);
	private String sessionKey;
	private String requestKey;
	private SimpleDateFormat dateFormat;
	private SimpleDateFormat fullTimeFormat;
	private Handler handler = App.getHandler();
	private String lastCheckTag;

	/**
	 * 解析日期
	 */
	private long parseTimeOfDay(long today, String timeOfDay) {
		// Formats the current date with dateFormat, appends a time such as "10:00" and parses the
		// result with fullTimeFormat to epoch millis. On any exception it logs and falls back to
		// the today argument.
		try {
			String date = dateFormat.format(new Date());
			return fullTimeFormat.parse(date + " " + timeOfDay).getTime();
		} catch (Exception e) {
			Logger.error("MessageModel", e);
		}
		return today;
	}

	public static void handleMessageIntent(Context context, Intent intent) {
		// 消息通知广播接收处理
		if ("com.bk.android.time.action.message".equals(intent.getAction())) {
			// The extra is the MessageInfo that showNotification stored under the same
			// "EXTRA_MESSAGE" key.
			MessageInfo messageInfo = (MessageInfo) intent.getSerializableExtra("EXTRA_MESSAGE");
			if (messageInfo != null) {
				if (messageInfo.getType() == 1000001) {
					// 无操作
				} else if (messageInfo.getType() == 1000002) {
					// 打开主页
					Intent mainIntent = ActivityNavigator.createMainIntent(context);
					mainIntent.putExtra("EXTRA_CURRENT_ID", MainActivity.INDEX_EXPLORE);
					// NEW_TASK is needed because context may not be an Activity; CLEAR_TOP drops
					// any activities sitting above an existing main screen.
					mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// 主页之后打开帖子消息页
					Intent msgIntent = ActivityNavigator.createSysMsgIntent(context, 2);
					// Before startup, the welcome screen receives both intents in order, main then
					// message list. After startup, the message intent rides inside the main intent
					// as EXTRA_INTENT_ARR.
					if (!App.getInstance().isStarted()) {
						// 检查去欢迎页
						ArrayList<Intent> list = new ArrayList<Intent>();
						list.add(mainIntent);
						list.add(msgIntent);
						ActivityNavigator.startWelcome(context, list);
					} else {
						ArrayList<Intent> next = new ArrayList<Intent>();
						next.add(msgIntent);
						mainIntent.putParcelableArrayListExtra("EXTRA_INTENT_ARR", next);
						context.startActivity(mainIntent);
					}
				} else if (messageInfo.getType() == 1000003) {
					// 无操作
				} else if (messageInfo.getType() == 4) {
					if (!App.getInstance().isStarted()) {
						// 检查去欢迎页
						ActivityNavigator.startWelcome(context, null);
					}
				}
			}
		}
	}

	public static void showNotification(MessageInfo messageInfo) {
		if (messageInfo == null) {
			return;
		}
		Intent broadcastIntent = new Intent("com.bk.android.time.action.message");
		broadcastIntent.putExtra("EXTRA_MESSAGE", messageInfo);
		// The message id serves as the request code, so messages with different ids keep separate
		// PendingIntents. With FLAG_UPDATE_CURRENT, a repeated id updates the extras of the
		// existing one.
		PendingIntent defIntent = PendingIntent.getBroadcast(App.getInstance(), messageInfo.getId(), broadcastIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(App.getInstance());
		builder.setSmallIcon(R.drawable.ic_launcher);
		builder.setContentTitle(messageInfo.getTitle());
		builder.setContentText(messageInfo.getContent());
		builder.setAutoCancel(true);
		builder.setTicker(messageInfo.getTicker());
		builder.setContentIntent(defIntent);
		// With sound off only the default vibration is used; with sound on only the default sound,
		// with no vibration.
		builder.setDefaults(!messageInfo.isSoundOn() ? Notification.DEFAULT_VIBRATE : Notification.DEFAULT_SOUND);

		// The tag "MessageModel" together with the id identifies the notification, so a later
		// message with the same id replaces the one on screen.
		notificationManager.notify("MessageModel", messageInfo.getId(), builder.build());
	}

	@Override
	protected void onStatusChanged(String key, int progress) {
	}

	@Override
	protected void onDataResult(String key, Object result, DataResult<?> status) {
		if (key.equals(requestKey)) {
		}
	}

	@Override
	protected void onErrorStatus(String key, int error) {
	}

	@Override
	protected void onRunnableProgress(Runnable runnable, String key, int progress) {

	}

	@Override
	protected void onRunnableResult(Runnable runnable, String key, Object result) {
	}

	@Override
	public void run() {
		if (!"000000".equals(lastCheckTag)) {
			if (sessionKey != null) {
				long time = System.currentTimeMillis();
				if (time >= parseTimeOfDay(time, "10:00")) {
				}
			}
		}
		// Removing before posting keeps at most one pending run of this object queued, however
		// many times run is called.
		handler.removeCallbacks(this);
		handler.postDelayed(this, 5 * 60 * 1000);// 每隔五分钟刷新一次
	}

	@Override
	protected void onPrepare(String key) {
		super.onPrepare(key);
	}
}
