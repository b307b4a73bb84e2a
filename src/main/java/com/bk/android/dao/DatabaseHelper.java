/*
 * Lets the provider's abstract hooks serve as the SQLiteOpenHelper callbacks, with the database
 * name and version read from the provider when the helper is built.
 */
package com.bk.android.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens a BaseContentProvider's database and hands table creation and version changes to it.
 */
class DatabaseHelper extends SQLiteOpenHelper {
	private final BaseContentProvider provider;

	DatabaseHelper(BaseContentProvider provider, Context context) {
		super(context, provider.getDatabaseName(), null, provider.getDatabaseVersion());
		this.provider = provider;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		provider.onCreateTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		provider.onUpgradeTable(db, oldVersion, newVersion);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Overriding this hands a lower stored version to the provider instead of
		// SQLiteOpenHelper's default, which throws.
		provider.onDowngradeTable(db, oldVersion, newVersion);
	}
}
