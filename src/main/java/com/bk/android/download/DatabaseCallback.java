package com.bk.android.download;

import android.database.sqlite.SQLiteDatabase;

/**
 * Receives the open database and its name on create and on upgrade.
 */
public interface DatabaseCallback {
	void onCreate(SQLiteDatabase db, String DB_NAME);

	void onUpgrade(SQLiteDatabase db, String DB_NAME);
}
