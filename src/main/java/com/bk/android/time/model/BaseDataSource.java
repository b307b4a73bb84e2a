package com.bk.android.time.model;

/**
 * Local data a model loads off the UI thread with loadFromSource; the result comes back as a
 * request's would, under getRequestKey().
 */
public abstract class BaseDataSource {

	/**
	 * @param owner the model that loads it
	 */
	public BaseDataSource(BaseModel owner) {
	}

	public abstract Object getData();

	public String getRequestKey() {
		return getClass().getName();
	}
}
