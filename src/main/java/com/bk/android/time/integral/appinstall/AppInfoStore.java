/*
 * Static persistence layer over the download content provider. It maps AppInfo to and from rows,
 * storing the app-specific fields in the generic columns data1 to data4, and starts or stops the
 * download service. Reads and updates only match rows whose data0 is '1', and toValues always
 * writes that marker. fromCursor also corrects the stored state against what is actually
 * installed, updating PackageInstallHelper's marks as it goes.
 */
package com.bk.android.time.integral.appinstall;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.bk.android.download.DownloadService;
import com.bk.android.download.DownloadSettings;
import com.bk.android.download.DownloadUriConfig;
import com.bk.android.time.app.App;
import com.bk.android.util.DeviceInfo;

import java.util.ArrayList;

public class AppInfoStore {
	/**
	 * Sets a global task factory and a thread count of 3 in DownloadSettings, which apply to every
	 * later download.
	 */
	public static void init(Context context) {
		DownloadUriConfig.initialize(context);
		DownloadSettings.taskFactory=new DownloadHttpTask();
		DownloadSettings.threadCount=3;
	}

	public static void startService(Context context) {
		Intent intent=new Intent(context, DownloadService.class);
		intent.setAction(DownloadUriConfig.startAction);
		context.startService(intent);
	}

	public static void stopService(Context context) {
		Intent intent=new Intent(context, DownloadService.class);
		intent.setAction(DownloadUriConfig.stopAction);
		context.stopService(intent);
	}
	
	/**
	 * Upsert by file name: one existence query, then an insert or an update, as two separate
	 * resolver calls.
	 */
	public static boolean save(AppInfo entity) {
		if (!exists(entity.getFileName())) {
			return insert(entity);
		} else {
			return update(entity);
		}
	}

	public static ArrayList<AppInfo> getAll() {
		ArrayList<AppInfo> allData=new ArrayList<AppInfo>();
		// Newest id first; SQLite accepts == as equality.
		Cursor cursor=getResolver().query(DownloadUriConfig.contentUri, null, "data0=='1'", null, "id DESC");
		if (cursor!=null) {
			while (cursor.moveToNext()) {
				allData.add(fromCursor(cursor));
			}
			cursor.close();
		}
		return allData;
	}

	public static AppInfo getById(int id) {
		AppInfo appInfo=null;
		// The id is concatenated into the selection; since it is an int, only a number can appear
		// there.
		Cursor cursor=getResolver().query(DownloadUriConfig.contentUri, null, "data0='1' AND id="+id, null, null);
		if (cursor!=null) {
			if (cursor.moveToFirst()) {
				appInfo=fromCursor(cursor);
			}
			cursor.close();
		}
		return appInfo;
	}
	
	public static AppInfo getByFileName(String appName) {
		AppInfo appInfo=null;
		// When several rows share a file name, only the first one returned is used.
		Cursor cursor=getResolver().query(DownloadUriConfig.contentUri, null, "data0='1' AND file_name=?", new String[]{String.valueOf(appName)}, null);
		if (cursor!=null) {
			if (cursor.moveToFirst()) {
				appInfo=fromCursor(cursor);
			}
			cursor.close();
		}
		return appInfo;
	}

	/**
	 * getColumnIndexOrThrow throws if any of these columns is absent from the projection.
	 */
	public static AppInfo fromCursor(Cursor cursor) {
		AppInfo retInfo=new AppInfo();
		retInfo.setFileName(cursor.getString(
				cursor.getColumnIndexOrThrow("file_name")));
		
		retInfo.setName(cursor.getString(
				cursor.getColumnIndexOrThrow("data1")));
		
		retInfo.setState(cursor.getInt(
				cursor.getColumnIndexOrThrow("state")));
		
		retInfo.setCurrentSize(cursor.getLong(
				cursor.getColumnIndexOrThrow("file_byte_current_size")));
		
		retInfo.setFileSize(cursor.getLong(
				cursor.getColumnIndexOrThrow("file_byte_size")));
		
		retInfo.setId(cursor.getInt(
				cursor.getColumnIndexOrThrow("id")));
		
		retInfo.setDownloadUrl(cursor.getString(
				cursor.getColumnIndexOrThrow("download_url")));

		retInfo.setDownloadType(cursor.getInt(
				cursor.getColumnIndexOrThrow("data2")));
		
		retInfo.setActivityId(cursor.getString(
				cursor.getColumnIndexOrThrow("data3")));
		
		retInfo.setPoints(cursor.getInt(
				cursor.getColumnIndexOrThrow("data4")));
		
		retInfo.setFilePath(cursor.getString(
				cursor.getColumnIndexOrThrow("file_path")));
		
		// Reconcile the stored state with whether the package is actually installed
		if(DeviceInfo.isAppInstalled(App.getInstance(), retInfo.getFileName()))
		{
			// Example: an installed package with a confirmed mark gets state -1. One with only an
			// installing mark gets -1, and the mark is promoted to confirmed. One with neither
			// mark gets 3. A package that is not installed, stored with state 3 and still carrying
			// a confirmed mark, has that mark cleared.
			if(PackageInstallHelper.isInstallConfirmed(retInfo.getFileName()))
				retInfo.setState(-1);
			else if(PackageInstallHelper.isInstalling(retInfo.getFileName()))
			{
				retInfo.setState(-1);
				PackageInstallHelper.confirmInstall(retInfo.getFileName());
			}
			else
				retInfo.setState(3);
		}
		else
		{
			if(retInfo.getState()==3&&PackageInstallHelper.isInstallConfirmed(retInfo.getFileName()))
				PackageInstallHelper.clearInstallConfirmed(retInfo.getFileName());
		}
		
		return retInfo;
	}

	/**
	 * Current size and id are not written, so update leaves those columns unchanged.
	 */
	public static ContentValues toValues(AppInfo entity) {
		ContentValues values=new ContentValues();
		values.put("file_byte_size", Long.valueOf(entity.getFileSize()));
		values.put("file_name", entity.getFileName());
		values.put("data1", entity.getName());
		values.put("download_url", entity.getDownloadUrl());
		values.put("file_path", entity.getFilePath());
		values.put("state", Integer.valueOf(entity.getState()));
		values.put("data0", "1");
		values.put("data2", Integer.valueOf(entity.getDownloadType()));
		values.put("data3", entity.getActivityId());
		values.put("data4", Integer.valueOf(entity.getPoints()));
		return values;
	}

	/**
	 * The returned URI is ignored, and the result is always true.
	 */
	public static boolean insert(AppInfo bean) {
		getResolver().insert(DownloadUriConfig.contentUri, toValues(bean));
		return true;
	}

	public static boolean exists(String appName) {
		boolean hasFind=false;
		Cursor cursor=getResolver().query(DownloadUriConfig.contentUri, null, "data0='1' AND file_name=?", new String[]{String.valueOf(appName)}, null);
		if (cursor!=null) {
			hasFind=cursor.getCount()>0;
			cursor.close();
		}
		return hasFind;
	}

	/**
	 * True when at least one matching row was changed.
	 */
	public static boolean update(AppInfo bean) {
		return getResolver().update(DownloadUriConfig.contentUri, toValues(bean), "data0='1' AND file_name=?", new String[]{String.valueOf(bean.getFileName())})>0;
	}

	public static ContentResolver getResolver() {
		return App.getInstance().getContentResolver();
	}
}
