/*
 * Stores image collection records in a local SQLite table and offers static helpers that read and
 * write them through the content resolver at CONTENT_URI. The base class calls the overridden
 * hooks for table name, database name, version, table creation and URI checks. The static helpers
 * convert an ImageCollection to a row with toContentValues and back with fromCursor. Rows are
 * identified by the server-side _NET_ID, not by _ID, so save first checks whether a row exists and
 * then updates it or inserts a new one.
 */
package com.bk.android.time.data.dao;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.bk.android.dao.BaseContentProvider;
import com.bk.android.time.entity.ImageCollection;

import java.util.ArrayList;

public class CollectionProvider extends BaseContentProvider {
	public static final Uri CONTENT_URI = Uri.parse("content://com.lion.belle.CollectionProvider/rw");

	private final static UriMatcher URI_MATCHER = new UriMatcher(
			UriMatcher.NO_MATCH);
	static {
		// The only registered path is "rw", with match code 0; checkUri treats any other code as
		// invalid.
		URI_MATCHER.addURI("com.lion.belle.CollectionProvider", "rw", 0);
	}

	@Override
	protected String getTableName() {
		return "CollectionInfoTable";
	}

	@Override
	protected String getDatabaseName() {
		return "CollectionInfoDB";
	}

	@Override
	protected int getDatabaseVersion() {
		return 1;
	}

	@Override
	protected void onCreateTable(SQLiteDatabase db) {
		StringBuffer sql = new StringBuffer();
		// _ID is the primary key and every other column follows it in this one statement; the
		// columns put in toContentValues and read in fromCursor must exist here.
		sql.append("CREATE TABLE "+getTableName()+"(").append(primaryKeyColumn("_ID")).append(",");

		sql.append(integerColumn("_NET_ID")).append(",");

		sql.append(column("_TITLE")).append(",");

		sql.append(column("_COVER")).append(",");

		sql.append(columnWithDefault("_PIC_COUNT",0)).append(",");
		sql.append(columnWithDefault("_COLLECTION_COUNT",0)).append(",");
		sql.append(columnWithDefault("_COMMENT_COUNT",0)).append(",");
		sql.append(column("_RELEASE_TIME"));

		sql.append(");");
		db.execSQL(sql.toString());
	}

	/**
	 * Both version hooks are empty, so raising getDatabaseVersion changes no table through them.
	 */
	@Override
	protected void onDowngradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	@Override
	protected void onUpgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	@Override
	protected void checkUri(Uri uri, int operation) {
		// Any URI other than the "rw" path of this authority throws IllegalArgumentException.
		if (URI_MATCHER.match(uri) != 0) {
			throw new IllegalArgumentException("Unknown/Invalid URI " + uri);
		}
	}

	/**
	 * _ID is not put, so the database assigns it on insert and an update leaves it unchanged.
	 */
	public static ContentValues toContentValues(ImageCollection imageCollection) {
		ContentValues values = new ContentValues();
		values.put("_NET_ID", imageCollection.getNetId());
		values.put("_PIC_COUNT", imageCollection.getPicCount());
		values.put("_COLLECTION_COUNT", imageCollection.getCollectionCount());
		values.put("_COMMENT_COUNT", imageCollection.getCommentCount());

		values.put("_RELEASE_TIME", imageCollection.getReleaseTime());
		values.put("_TITLE", imageCollection.getTitle());
		values.put("_COVER", imageCollection.getCover());
		return values;
	}

	/**
	 * Reads the cursor's current row, so the caller must position the cursor first; _ID is not
	 * copied into the object.
	 */
	public static ImageCollection fromCursor(Cursor c) {
		ImageCollection imageCollection = new ImageCollection();
		imageCollection.setNetId(c.getInt(c.getColumnIndex("_NET_ID")));
		imageCollection.setPicCount(c.getInt(c
				.getColumnIndex("_PIC_COUNT")));
		imageCollection.setCollectionCount(c.getInt(c
				.getColumnIndex("_COLLECTION_COUNT")));
		imageCollection.setCommentCount(c.getInt(c
				.getColumnIndex("_COMMENT_COUNT")));
		imageCollection.setReleaseTime(c.getLong(c
				.getColumnIndex("_RELEASE_TIME")));
		imageCollection.setTitle(c.getString(c.getColumnIndex("_TITLE")));
		imageCollection.setCover(c.getString(c
				.getColumnIndex("_COVER")));
		return imageCollection;
	}

	/**
	 * exists reads only getNetId, so a throwaway object carrying just the id is enough.
	 */
	public static boolean hasCollection(int id) {
		ImageCollection imageCollection = new ImageCollection();
		imageCollection.setNetId(id);
		return exists(imageCollection);
	}

	/**
	 * Removes every row with this net id and returns true if at least one was deleted.
	 */
	public static boolean deleteByNetId(int netId) {
		int count = getResolver().delete(CONTENT_URI, "_NET_ID=?",
				new String[] { String.valueOf(netId) });
		if (count > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * With net id 42 already stored, every row with _NET_ID 42 is updated; otherwise a new row is
	 * inserted, and an insert counts as failed when the returned URI is null or its id parses to
	 * -1.
	 */
	public static boolean save(ImageCollection imageCollection) {
		ContentValues values = toContentValues(imageCollection);
		Boolean exists = exists(imageCollection);
		if (exists == null) {
			return false;
		}
		if (exists) {
			int count = getResolver().update(CONTENT_URI, values,
					"_NET_ID=?",
					new String[] { String.valueOf(imageCollection.getNetId()) });
			if (count > 0) {
				return true;
			} else {
				return false;
			}
		} else {
			Uri uri = getResolver().insert(CONTENT_URI, values);
			if (uri != null) {
				if (ContentUris.parseId(uri) == -1) {
					return false;
				}
			} else {
				return false;
			}
		}
		return true;
	}

	private static boolean exists(ImageCollection imageCollection) {
		// The order has no effect on the result; only the presence of a row matters.
		String sortOrder = "CAST(_ID AS INTEGER) DESC";
		Cursor c = getResolver().query(CONTENT_URI, new String[] {"_ID"},
				"_NET_ID=?", new String[] { "" + imageCollection.getNetId() },
				sortOrder);
		if (c != null) {
			// moveToFirst returns false on an empty cursor, so no rows gives false.
			boolean result = c.moveToFirst() && c.getCount() > 0;
			c.close();
			return result;
		}
		// A null cursor counts as "not present", which makes save insert.
		return false;
	}

	public static ArrayList<ImageCollection> queryAll() {
		// The CAST sorts _ID numerically, so 10 comes before 9 and the newest rows come first.
		String sortOrder = "CAST(_ID AS INTEGER) DESC";
		Cursor c = getResolver().query(CONTENT_URI, null, null, null, sortOrder);

		ArrayList<ImageCollection> result = new ArrayList<ImageCollection>();
		if (c != null) {
			// A new cursor starts before the first row, so moveToNext visits every row.
			while (c.moveToNext()) {
				ImageCollection imageItem = fromCursor(c);
				result.add(imageItem);
			}
			c.close();
		}

		// The list is empty when the query returns null or finds no rows.
		return result;
	}
}
