/*
 * Returns a string's hashCode as a boxed Integer, handing back the same Integer object each time a
 * hash code is seen again; the two caches work alike but apart, each locked on itself, and entries
 * are never removed.
 */
package com.bk.android.util;

import android.util.SparseArray;

public class HashIdCache 
{
	private static SparseArray<Integer> primaryCache = new SparseArray<Integer>();
	private static SparseArray<Integer> secondaryCache = new SparseArray<Integer>();
	
	public static Integer internHash(String str) {
		synchronized (primaryCache) {
			Integer saveId = primaryCache.get(str.hashCode());
			if (null == saveId) {
				saveId = str.hashCode();
				primaryCache.put(str.hashCode(), saveId);
			}
			return saveId;
		}
	}
	
	public static Integer internHashSecondary(String str) {
		synchronized (secondaryCache) {
			Integer saveId = secondaryCache.get(str.hashCode());
			if (null == saveId) {
				saveId = str.hashCode();
				secondaryCache.put(str.hashCode(), saveId);
			}
			return saveId;
		}
	}
}
