package com.bk.android.dao;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.bk.android.app.BaseApp;

/**
 * ContentProvider over one table of its own SQLite database. Subclasses name the database and
 * table, create and upgrade the table, and reject uris they do not serve in checkUri.
 */
public abstract class BaseContentProvider extends ContentProvider {
	private DatabaseHelper helper;

	protected abstract String getTableName();

	protected abstract String getDatabaseName();

	protected abstract int getDatabaseVersion();

	protected abstract void onCreateTable(SQLiteDatabase db);

	protected abstract void onUpgradeTable(SQLiteDatabase db, int oldVersion, int newVersion);

	protected abstract void onDowngradeTable(SQLiteDatabase db, int oldVersion, int newVersion);

	/**
	 * Called before each operation; throws IllegalArgumentException for a uri not served here.
	 * @param operation 0 query, 1 insert, 2 update, 3 delete
	 */
	protected abstract void checkUri(Uri uri, int operation);

	public static ContentResolver getResolver() {
		return BaseApp.getAppContext().getContentResolver();
	}

	protected static String primaryKeyColumn(String name) {
		return name + " INTEGER PRIMARY KEY AUTOINCREMENT";
	}

	protected static String integerColumn(String name) {
		return name + " INTEGER";
	}

	protected static String column(String name) {
		return name + " TEXT";
	}

	protected static String columnWithDefault(String name, int value) {
		return name + " INTEGER DEFAULT " + value;
	}

	@Override
	public boolean onCreate() {
		helper = new DatabaseHelper(this, getContext());
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		checkUri(uri, 0);
		Cursor cursor = helper.getReadableDatabase().query(getTableName(), projection,
				selection, selectionArgs, null, null, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	/**
	 * @return the uri with the new row id appended; the id is -1 when the insert failed
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		checkUri(uri, 1);
		long id = helper.getWritableDatabase().insert(getTableName(), null, values);
		notifyChange(uri, id >= 0 ? 1 : 0);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		checkUri(uri, 2);
		return notifyChange(uri, helper.getWritableDatabase().update(getTableName(), values,
				selection, selectionArgs));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		checkUri(uri, 3);
		return notifyChange(uri, helper.getWritableDatabase().delete(getTableName(), selection,
				selectionArgs));
	}

	private int notifyChange(Uri uri, int count) {
		if (count > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return count;
	}
}
