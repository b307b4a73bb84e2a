/*
 * Serves the download_unit table through a ContentProvider that accepts a single URI, matched as
 * code 1 once init has built the matcher from DownloadUriConfig.authority. Each query, insert,
 * update and delete checks the URI first, then runs on the database from DownloadDbHelper. Each
 * write notifies observers of that URI, and query registers it as the cursor's notification URI,
 * so open cursors learn of later writes.
 */
package com.bk.android.download;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

/**
 * 下载表 download_unit 的 ContentProvider，Uri 为 {@link DownloadUriConfig#contentUri}
 */
public class DownloadProvider extends ContentProvider {
	/**
	 * Null until init runs; while it is null, checkUri rejects every URI.
	 */
	private static UriMatcher uriMatcher;

	private DownloadDbHelper dbHelper;

	/** Called by DownloadUriConfig once the authority is known. */
	static void init() {
		// Built in a local and assigned only after its rule is added, so uriMatcher is either null
		// or complete.
		UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
		matcher.addURI(DownloadUriConfig.authority, "download", 1);
		uriMatcher = matcher;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new DownloadDbHelper(this, getContext());
		return true;
	}

	private void checkUri(Uri uri) {
		if (uriMatcher == null || uriMatcher.match(uri) != 1) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	private void notifyChange(Uri uri) {
		getContext().getContentResolver().notifyChange(uri, null);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		checkUri(uri);
		// No group-by or having; selection, its arguments and the sort order go to SQLite as the
		// caller gave them.
		Cursor cursor = dbHelper.getReadableDatabase().query("download_unit", projection, selection, selectionArgs, null, null, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return new CrossProcessCursorWrapper(this, cursor);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		checkUri(uri);
		// SQLiteDatabase.insert returns -1 when the row cannot be added, and the returned URI then
		// ends in /-1.
		long id = dbHelper.getWritableDatabase().insert("download_unit", null, values);
		notifyChange(uri);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		checkUri(uri);
		int count = dbHelper.getWritableDatabase().update("download_unit", values, selection, selectionArgs);
		// Observers are notified even when no row matched and count is 0.
		notifyChange(uri);
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		checkUri(uri);
		int count = dbHelper.getWritableDatabase().delete("download_unit", selection, selectionArgs);
		notifyChange(uri);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return "vnd.android.cursor.dir/download";
	}
}
