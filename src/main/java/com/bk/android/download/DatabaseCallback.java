package com.bk.android.download;

import android.database.sqlite.SQLiteDatabase;

/**
 * Receives the open database and the download table's name on create and on upgrade.
 */
public interface DatabaseCallback {
	void onCreate(SQLiteDatabase db, String tableName);

	void onUpgrade(SQLiteDatabase db, String tableName);
}
