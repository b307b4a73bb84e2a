/*
 * Writes values through PreferenceStore backed by a test content provider, then reads them with a
 * second store over the same URI to show they outlive the first store object. It also checks that
 * the type argument keeps values under one key apart, that a later put replaces an earlier one,
 * and that missing keys return the given default.
 */
package com.bk.android.dao;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {
	private static final Uri URI = Uri.parse("content://com.bk.android.test.KeyValue/rw");

	/**
	 * Public and static so Robolectric can create it; it only names the table and the database for
	 * the base provider.
	 */
	public static class KeyValueProvider extends DBKeyValueProvider {
		@Override
		protected String getTableName() {
			return "KeyValueTable";
		}

		@Override
		protected String getDatabaseName() {
			return "KeyValueDB";
		}
	}

	private Context context;

	@Before
	public void registerProvider() {
		// Registers the provider under the URI's authority so the store's resolver calls reach it.
		Robolectric.setupContentProvider(KeyValueProvider.class, URI.getAuthority());
		context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void valuesOutliveTheStoreAndKeepApartByType() {
		PreferenceStore first = new PreferenceStore(context, URI);
		first.putString("SEARCH_WORD_LIST", "cat,dog", "PREFERENCE_TYPE_DATA");
		first.putLong("KEY_PUSH_UPDATE_TIME", 5L, "PREFERENCE_TYPE_PUSH_DATA");
		// A second put with the same key and type overwrites the first, so 7 is read back.
		first.putLong("KEY_PUSH_UPDATE_TIME", 7L, "PREFERENCE_TYPE_PUSH_DATA");

		PreferenceStore second = new PreferenceStore(context, URI);
		assertEquals("cat,dog", second.getString("SEARCH_WORD_LIST", "PREFERENCE_TYPE_DATA", ""));
		// The same key under another type is a separate entry, so the default comes back.
		assertEquals("", second.getString("SEARCH_WORD_LIST", "PREFERENCE_TYPE_PUSH_DATA", ""));
		assertEquals(7L, second.getLong("KEY_PUSH_UPDATE_TIME", "PREFERENCE_TYPE_PUSH_DATA", 0L));
		// A key never stored returns the default.
		assertEquals(0L, second.getLong("KEY_INIT", "PREFERENCE_TYPE_PUSH_DATA", 0L));
	}
}
