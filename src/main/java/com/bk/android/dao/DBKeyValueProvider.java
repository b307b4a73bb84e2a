package com.bk.android.dao;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stores rows of key, type and value, read and written through PreferenceStore. The same key
 * may hold one value per type.
 */
public abstract class DBKeyValueProvider extends BaseContentProvider {
	public static final String KEY = "_KEY";
	public static final String TYPE = "_TYPE";
	public static final String VALUE = "_VALUE";

	@Override
	protected int getDatabaseVersion() {
		return 1;
	}

	@Override
	protected void onCreateTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + getTableName() + "(" + primaryKeyColumn("_ID") + ","
				+ column(KEY) + "," + column(TYPE) + "," + column(VALUE) + ");");
	}

	@Override
	protected void onUpgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	@Override
	protected void onDowngradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Subclasses check their uri in their own query, insert, update and delete.
	 */
	@Override
	protected void checkUri(Uri uri, int operation) {
	}
}
