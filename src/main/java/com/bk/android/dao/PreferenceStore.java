/*
 * Reads and writes settings through the content resolver; every value is stored as text, and the
 * long and boolean methods convert it on the way in and out.
 */
package com.bk.android.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Key-value settings kept by a DBKeyValueProvider at the given uri. Each value is filed under
 * a key and a type, so equal keys of different types do not meet.
 */
public class PreferenceStore {
	private static final String SELECTION = DBKeyValueProvider.KEY + "=? AND "
			+ DBKeyValueProvider.TYPE + "=?";

	private final ContentResolver resolver;
	private final Uri uri;

	public PreferenceStore(Context context, Uri uri) {
		resolver = context.getContentResolver();
		this.uri = uri;
	}

	public String getString(String key, String type, String defValue) {
		Cursor cursor = resolver.query(uri, new String[] { DBKeyValueProvider.VALUE }, SELECTION,
				new String[] { key, type }, null);
		if (cursor == null) {
			return defValue;
		}
		try {
			// Only the first matching row is read; with no match the default comes back, and the
			// cursor is closed on either path.
			return cursor.moveToFirst() ? cursor.getString(0) : defValue;
		} finally {
			cursor.close();
		}
	}

	public void putString(String key, String value, String type) {
		ContentValues values = new ContentValues();
		values.put(DBKeyValueProvider.VALUE, value);
		// Updates first and inserts only when no row matched, so a key and type pair keeps one
		// row; the arguments run key, value, type.
		if (resolver.update(uri, values, SELECTION, new String[] { key, type }) == 0) {
			values.put(DBKeyValueProvider.KEY, key);
			values.put(DBKeyValueProvider.TYPE, type);
			resolver.insert(uri, values);
		}
	}

	public long getLong(String key, String type, long defValue) {
		String value = getString(key, type, null);
		// A missing row gives defValue; stored text that is not a number makes parseLong throw
		// NumberFormatException.
		return value == null ? defValue : Long.parseLong(value);
	}

	public void putLong(String key, long value, String type) {
		putString(key, String.valueOf(value), type);
	}

	public boolean getBoolean(String key, String type, boolean defValue) {
		String value = getString(key, type, null);
		// parseBoolean gives true only for "true" in any letter case, so other stored text reads
		// as false, not as defValue.
		return value == null ? defValue : Boolean.parseBoolean(value);
	}

	public void putBoolean(String key, boolean value, String type) {
		putString(key, String.valueOf(value), type);
	}
}
