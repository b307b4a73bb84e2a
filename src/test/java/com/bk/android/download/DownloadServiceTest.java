package com.bk.android.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Looper;

import com.bk.android.time.integral.appinstall.DownloadHttpTask;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import apiserver.ApiServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

	@Test
	public void pendingRowIsDownloadedWithProgressAndState() throws Exception {
		ApiServer server = new ApiServer(0);
		server.start();
		Context context = RuntimeEnvironment.getApplication();
		DownloadUriConfig.initialize(context);
		DownloadSettings.taskFactory = new DownloadHttpTask();
		final ArrayList<Intent> broadcasts = new ArrayList<Intent>();
		IntentFilter filter = new IntentFilter(DownloadUriConfig.stateChangeAction);
		filter.addAction(DownloadUriConfig.progressChangeAction);
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				broadcasts.add(intent);
			}
		}, filter);
		ContentValues values = new ContentValues();
		values.put("file_name", "com.example.funcamera");
		values.put("download_url", server.getBaseUrl() + "files/app/com.example.funcamera.apk");
		context.getContentResolver().insert(DownloadUriConfig.contentUri, values);

		ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class,
				new Intent(context, DownloadService.class).setAction(DownloadUriConfig.startAction)).create().startCommand(0, 1);
		int state = 0;
		for (int i = 0; i < 200 && state != 3; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			Cursor cursor = context.getContentResolver().query(DownloadUriConfig.contentUri, null, null, null, null);
			cursor.moveToFirst();
			state = cursor.getInt(cursor.getColumnIndexOrThrow("state"));
			cursor.close();
		}
		service.destroy();
		server.stop();

		assertEquals(3, state);
		Intent last = broadcasts.get(broadcasts.size() - 1);
		assertEquals(4096, last.getLongExtra("file_byte_current_size", -1));
		assertEquals(4096, last.getLongExtra("file_byte_size", -1));
		ArrayList<Integer> states = new ArrayList<Integer>();
		for (Intent intent : broadcasts) {
			if (intent.getAction().equals(DownloadUriConfig.stateChangeAction)) {
				states.add(intent.getIntExtra("state", -1));
			}
		}
		assertEquals("[1, 3]", states.toString());
		Cursor cursor = context.getContentResolver().query(DownloadUriConfig.contentUri, null, null, null, null);
		cursor.moveToFirst();
		File file = new File(cursor.getString(cursor.getColumnIndexOrThrow("file_path")));
		cursor.close();
		assertTrue(file.getName().equals("com.example.funcamera.apk") && file.length() == 4096);
	}
}
