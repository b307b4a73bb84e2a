/*
 * Provides a key-value store in table KeyValueTable of database KeyValueDB, exposed at
 * CONTENT_URI. getPreferences hands out one lazily created PreferenceStore bound to that URI. Each
 * delete, insert, query and update override checks the URI against the single registered path
 * before passing the call to the base class.
 */
package com.bk.android.time.data.dao;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.bk.android.app.BaseApp;
import com.bk.android.dao.DBKeyValueProvider;
import com.bk.android.dao.PreferenceStore;

public class DBPreferencesProvider extends DBKeyValueProvider {

	/**
	 * Shared by all callers once created; only getPreferences assigns it.
	 */
	private static PreferenceStore preferences;
	public static final Uri CONTENT_URI = Uri.parse("content://com.lion.belle.UserDataProvider/rw");
	private final static UriMatcher URI_MATCHER = new UriMatcher(
			UriMatcher.NO_MATCH);
	static {
		URI_MATCHER.addURI("com.lion.belle.UserDataProvider", "rw", 0);
	}

	@Override
	protected String getTableName() {
		return "KeyValueTable";
	}

	@Override
	protected String getDatabaseName() {
		return "KeyValueDB";
	}
	
	/**
	 * synchronized so that two first calls at the same time cannot create two stores.
	 */
	public static synchronized PreferenceStore getPreferences() {
		if (preferences == null) {
			preferences = new PreferenceStore(BaseApp.getAppContext(), CONTENT_URI);
		}
		return preferences;
	}
	@Override
	public int delete(Uri uri, String where, String[] selectionArgs) {
		// Only the "rw" path matches code 0; any other URI throws before the base class touches
		// the database, and the other three overrides work the same way.
		if (URI_MATCHER.match(uri) != 0) {
			throw new IllegalArgumentException("Unknown/Invalid URI " + uri);
		}
		return super.delete(uri, where, selectionArgs);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (URI_MATCHER.match(uri) != 0) {
			throw new IllegalArgumentException("Unknown/Invalid URI " + uri);
		}
		return super.insert(uri, values);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		if (URI_MATCHER.match(uri) != 0) {
			throw new IllegalArgumentException("Unknown/Invalid URI " + uri);
		}
		return super.query(uri, projection, selection, selectionArgs, sortOrder);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		if (URI_MATCHER.match(uri) != 0) {
			throw new IllegalArgumentException("Unknown/Invalid URI " + uri);
		}
		return super.update(uri, values, selection, selectionArgs);
	}
	
}
