/*
 * Does no work: each start returns START_STICKY, so the system recreates it when killed, and
 * binding returns null.
 */
package com.bk.android.time.app.resident;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 常驻服务：应用启动时开启，被系统回收后由系统重新开启，让应用进程常驻
 */
public class ResidentService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
