package com.bk.android.time.model;

import com.bk.android.data.DataResult;

/**
 * What a model tells its listeners, in this order for each request it starts: onProgressStatus
 * (started), then one of onDataResult (a valid result), onRunnableResult (a reply that failed the
 * request's validity check, an error code for example), onRunnableProgress (no reply) or
 * onErrorStatus (the request may not run, a login-only one while logged out for example), then
 * onStatusChanged (ended). onModelChanged comes apart, when a model says its data of a group
 * changed.
 * <p>
 * A listener returning true keeps the event from the listeners after it.
 */
public class ModelCallback {

	/**
	 * @param retry runs the request again
	 * @param error 1 when no reply came
	 */
	public boolean onRunnableProgress(Runnable retry, String key, int error) {
		return false;
	}

	public boolean onRunnableResult(Runnable retry, String key, Object result) {
		return false;
	}

	/**
	 * The data result is null for results a model sends of its own accord.
	 */
	public boolean onDataResult(String key, Object result, DataResult<?> dataResult) {
		return false;
	}

	public boolean onProgressStatus(String key, int status) {
		return false;
	}

	public boolean onStatusChanged(String key, int status) {
		return false;
	}

	public boolean onErrorStatus(String key, int status) {
		return false;
	}

	public boolean onModelChanged(String key, BaseModel model) {
		return false;
	}
}
