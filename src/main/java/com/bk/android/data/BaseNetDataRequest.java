package com.bk.android.data;

import android.content.Context;
import android.os.SystemClock;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A request to the server. A run goes: isRequestAllowed and canRequest, then a stored result if
 * caching is on and one is fresh, else onPrepare, loadData and isValidResult.
 * <p>
 * The cache keeps one entry per cache key, holding the request key it was stored for: an entry
 * answers only the same request, within getCacheTime() ms of being stored. A cache time of 0
 * reuses nothing.
 */
public abstract class BaseNetDataRequest extends BaseDataRequest {
	private static final long serialVersionUID = 2180535012845632127L;

	private static final HashMap<String, CacheEntry> CACHE = new HashMap<String, CacheEntry>();

	private static class CacheEntry {
		final String requestKey;
		final long time;
		final Serializable data;

		CacheEntry(String requestKey, Serializable data) {
			this.requestKey = requestKey;
			this.time = SystemClock.elapsedRealtime();
			this.data = data;
		}
	}

	/**
	 * The owner's class name and each part, joined by "_": buildCacheKey(this, 2, "hot") on
	 * com.x.ListRequest gives "com.x.ListRequest_2_hot".
	 */
	protected static String buildCacheKey(Object owner, Object... parts) {
		StringBuilder key = new StringBuilder(owner.getClass().getName());
		for (Object part : parts) {
			key.append('_').append(part);
		}
		return key.toString();
	}

	public String getCacheKey() {
		return getRequestKey();
	}

	public int getCacheTime() {
		return 0;
	}

	public boolean isCacheEnabled() {
		return false;
	}

	/**
	 * Cache keys whose stored results go stale once this request succeeds.
	 */
	public String[] getRelatedKeys() {
		return null;
	}

	protected boolean isRequestAllowed() {
		return true;
	}

	protected boolean canRequest(Context context) {
		return true;
	}

	protected void onPrepare() {
	}

	protected abstract Serializable loadData(Context context);

	protected boolean isValidResult(Serializable data) {
		return data != null;
	}

	@Override
	public DataResult<Serializable> execute(Context context, boolean refresh) {
		if (!isRequestAllowed() || !canRequest(context)) {
			return null;
		}
		boolean caching = isCacheEnabled() && getCacheTime() > 0;
		if (caching && !refresh) {
			synchronized (CACHE) {
				CacheEntry entry = CACHE.get(getCacheKey());
				if (entry != null && entry.requestKey.equals(getRequestKey())
						&& SystemClock.elapsedRealtime() - entry.time < getCacheTime()) {
					return new DataResult<Serializable>(entry.data, true, true);
				}
			}
		}
		onPrepare();
		Serializable data = loadData(context);
		boolean valid = isValidResult(data);
		if (valid) {
			synchronized (CACHE) {
				if (caching) {
					CACHE.put(getCacheKey(), new CacheEntry(getRequestKey(), data));
				}
				String[] related = getRelatedKeys();
				if (related != null) {
					for (String key : related) {
						CACHE.remove(key);
					}
				}
			}
		}
		return new DataResult<Serializable>(data, valid, false);
	}
}
