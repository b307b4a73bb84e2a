/*
 * Opens the downloads.db SQLite database at schema version 101. It creates the download_unit table
 * on first open, and lets an optional DownloadSettings.databaseCallback do its own work after
 * creation or on upgrade.
 */
package com.bk.android.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 
 * 本地数据库的辅助工具
 * 
 */
final class DownloadDbHelper extends SQLiteOpenHelper {

	final DownloadProvider provider;

	public DownloadDbHelper(DownloadProvider provider, Context context) {
		super(context, "downloads.db", null, 101);
		this.provider = provider;
	}

	/**
	 * Each row is one download; state and _delete default to 0, and data0 through data11 are TEXT
	 * columns with no meaning fixed here.
	 */
	private void createTable(SQLiteDatabase db) {
		// 创建表
		db.execSQL("CREATE TABLE download_unit(" + "id INTEGER PRIMARY KEY AUTOINCREMENT," + "download_url TEXT," + "file_path TEXT," + "file_name TEXT," + "state INTEGER default 0,"
				+ "file_byte_size INTEGER," + "file_byte_current_size INTEGER," + "times_tamp INTEGER," + "action_type INTEGER," + "_delete BOOLEAN default 0,"
				// 扩展字段
				+ "data0 TEXT,data1 TEXT,data2 TEXT,data3 TEXT,data4 TEXT,data5 TEXT,data6 TEXT,data7 TEXT,data8 TEXT,data9 TEXT,data10 TEXT,data11 TEXT" + ");");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(db);
		// The callback runs after the table exists and receives its name.
		if (DownloadSettings.databaseCallback != null)
			DownloadSettings.databaseCallback.onCreate(db, "download_unit");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// No table is altered here, so any schema change on upgrade comes only from the callback,
		// and nothing happens when none is set.
		if (oldVersion < newVersion) {
			if (DownloadSettings.databaseCallback != null)
				DownloadSettings.databaseCallback.onUpgrade(db, "download_unit");
		}
	}

}
