package com.bk.android.time.model;

import android.content.Context;

import com.bk.android.app.BaseApp;
import com.bk.android.data.BaseDataRequest;
import com.bk.android.data.DataResult;
import com.bk.android.task.Task;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Runs requests and local loads off the UI thread and tells the events of each, on the UI thread,
 * to its own hooks (the protected on... methods), whose base versions hand them to the listeners
 * in the order they were added (see ModelCallback). A subclass that overrides a hook without
 * calling super keeps the event from its listeners.
 */
public class BaseModel {
	private final ArrayList<ModelCallback> listeners = new ArrayList<ModelCallback>();
	private final HashSet<String> runningKeys = new HashSet<String>();
	private DataModel dataModel;

	public Context getContext() {
		return BaseApp.getAppContext();
	}

	public String getString(int resId) {
		return ResourceStrings.getString(resId);
	}

	public void postDelayed(Runnable runnable, long delayMillis) {
		BaseApp.getHandler().postDelayed(runnable, delayMillis);
	}

	public void addListener(ModelCallback listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(ModelCallback listener) {
		listeners.remove(listener);
	}

	/**
	 * Sets the app-wide listener, in place of the one set before.
	 */
	public void setDataModel(DataModel dataModel) {
		listeners.remove(this.dataModel);
		this.dataModel = dataModel;
		addListener(dataModel);
	}

	public boolean startRequest(BaseDataRequest request) {
		return startRequest(request, false);
	}

	/**
	 * @param refresh pass over a stored result and ask the server
	 * @return false when a request under the same key is still running; nothing is started then
	 */
	public boolean startRequest(final BaseDataRequest request, final boolean refresh) {
		final Context context = getContext();
		return run(request.getRequestKey(), new Runnable() {
			@Override
			public void run() {
				startRequest(request, refresh);
			}
		}, new Loader() {
			@Override
			public DataResult<?> load() {
				return request.execute(context, refresh);
			}
		});
	}

	public boolean loadFromSource(final BaseDataSource source) {
		return run(source.getRequestKey(), new Runnable() {
			@Override
			public void run() {
				loadFromSource(source);
			}
		}, new Loader() {
			@Override
			public DataResult<?> load() {
				return new DataResult<Object>(source.getData(), true, false);
			}
		});
	}

	private interface Loader {
		DataResult<?> load();
	}

	private boolean run(final String key, final Runnable retry, final Loader loader) {
		if (!runningKeys.add(key)) {
			return false;
		}
		onPrepare(key);
		onProgressStatus(key, 0);
		new Task(new Runnable() {
			@Override
			public void run() {
				DataResult<?> result;
				try {
					result = loader.load();
				} catch (RuntimeException e) {
					result = new DataResult<Object>(null, false, false);
				}
				final DataResult<?> done = result;
				BaseApp.getHandler().post(new Runnable() {
					@Override
					public void run() {
						runningKeys.remove(key);
						deliver(key, retry, done);
					}
				});
			}
		}).start();
		return true;
	}

	private void deliver(String key, Runnable retry, DataResult<?> result) {
		// The end of a request is told before its data, so a listener knows it before it reads the
		// data, and after a failure, so a listener still knows what was running when it tells of it.
		if (result != null && result.isValid()) {
			onStatusChanged(key, 0);
			onDataResult(key, result.getData(), result);
			return;
		}
		if (result == null) {
			onErrorStatus(key, 0);
		} else if (result.getData() != null) {
			onRunnableResult(retry, key, result.getData());
		} else {
			onRunnableProgress(retry, key, 1);
		}
		onStatusChanged(key, 0);
	}

	/**
	 * Tells the listeners that this model's data of the group named by key changed.
	 */
	public void notifyDataGroupChanged(String key) {
		for (ModelCallback listener : listeners()) {
			if (listener.onModelChanged(key, this)) {
				break;
			}
		}
	}

	private ArrayList<ModelCallback> listeners() {
		return new ArrayList<ModelCallback>(listeners);
	}

	/**
	 * Called on the UI thread as a request or load starts, before onProgressStatus.
	 */
	protected void onPrepare(String key) {
	}

	protected void onProgressStatus(String key, int status) {
		for (ModelCallback listener : listeners()) {
			if (listener.onProgressStatus(key, status)) {
				break;
			}
		}
	}

	protected void onDataResult(String key, Object result, DataResult<?> dataResult) {
		for (ModelCallback listener : listeners()) {
			if (listener.onDataResult(key, result, dataResult)) {
				break;
			}
		}
	}

	protected void onRunnableResult(Runnable retry, String key, Object result) {
		for (ModelCallback listener : listeners()) {
			if (listener.onRunnableResult(retry, key, result)) {
				break;
			}
		}
	}

	protected void onRunnableProgress(Runnable retry, String key, int error) {
		for (ModelCallback listener : listeners()) {
			if (listener.onRunnableProgress(retry, key, error)) {
				break;
			}
		}
	}

	protected void onErrorStatus(String key, int status) {
		for (ModelCallback listener : listeners()) {
			if (listener.onErrorStatus(key, status)) {
				break;
			}
		}
	}

	protected void onStatusChanged(String key, int status) {
		for (ModelCallback listener : listeners()) {
			if (listener.onStatusChanged(key, status)) {
				break;
			}
		}
	}
}
