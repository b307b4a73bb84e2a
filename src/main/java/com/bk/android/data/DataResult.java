package com.bk.android.data;

/**
 * What a request's run gave: its data (null when none came), whether the data passed the
 * request's validity check, and whether it was answered from the cache.
 */
public class DataResult<T> {
	private final T data;
	private final boolean valid;
	private final boolean fromCache;

	public DataResult(T data, boolean valid, boolean fromCache) {
		this.data = data;
		this.valid = valid;
		this.fromCache = fromCache;
	}

	public T getData() {
		return data;
	}

	public boolean isValid() {
		return valid;
	}

	public boolean isFromCache() {
		return fromCache;
	}
}
