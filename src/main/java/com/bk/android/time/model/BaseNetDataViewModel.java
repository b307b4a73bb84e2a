package com.bk.android.time.model;

import android.content.Context;

import com.bk.android.app.BaseApp;
import com.bk.android.task.Task;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.ui.ContentStateHost;

/**
 * A screen's view model that loads through models. Unless a subclass keeps the event to itself, a
 * request's start shows the host's loading view and its end hides it (when isLoadingEnabled),
 * and a request that got no reply, or an error reply, shows the retry view (when canRetry).
 */
public class BaseNetDataViewModel extends BaseViewModel {
	private final ContentStateHost host;
	private BaseDialogViewModel loadingDialog;

	public BaseNetDataViewModel(Context context, ContentStateHost host) {
		super(context);
		this.host = host;
	}

	@Override
	public boolean onProgressStatus(String key, int status) {
		if (isLoadingEnabled() && checkDataKey(key)) {
			showLoading();
		}
		return false;
	}

	@Override
	public boolean onStatusChanged(String key, int status) {
		if (isLoadingEnabled() && checkDataKey(key)) {
			hideLoading();
		}
		return false;
	}

	@Override
	public boolean onRunnableProgress(Runnable retry, String key, int error) {
		if (checkDataKey(key) && canRetry(key)) {
			showRetryView(retry);
		}
		return false;
	}

	@Override
	public boolean onRunnableResult(Runnable retry, String key, Object result) {
		if (checkDataKey(key) && canRetry(key)) {
			showRetryView(retry);
		}
		return false;
	}

	/**
	 * Whether requests show the loading view.
	 */
	protected boolean isLoadingEnabled() {
		return false;
	}

	/**
	 * Whether a failed request under key offers to run again.
	 */
	protected boolean canRetry(String key) {
		return true;
	}

	/**
	 * Whether the loading and retry views follow the request under key.
	 */
	protected boolean checkDataKey(String key) {
		return true;
	}

	/**
	 * Whether the host reloads this view model's data each time the screen starts.
	 */
	protected boolean isRefreshOnStart() {
		return false;
	}

	/**
	 * Called by the host when its data is to be loaded again; manual when the user asked.
	 */
	public void onReload(boolean manual) {
	}

	/**
	 * Called by the host when the screen comes to the front (true) or leaves it.
	 */
	public void onStateChanged(boolean isActive) {
	}

	protected void showLoading() {
		host.onLoadingChanged(true);
	}

	protected void hideLoading() {
		host.onLoadingChanged(false);
	}

	protected void showRetryView(Runnable retry) {
		host.showNetError(retry, false);
	}

	protected void showErrorView() {
		host.showNetError(null, false);
	}

	protected void showLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = createViewModel("WAITING_DIALOG", null);
		}
		if (loadingDialog != null) {
			loadingDialog.show();
		}
	}

	protected void hideLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.finish();
		}
	}

	/**
	 * The host's dialog of that type, not yet shown; null for a type it does not know.
	 */
	public BaseDialogViewModel createViewModel(String dialogType, Object data) {
		return host.createViewModel(dialogType, data);
	}

	/**
	 * Closes the dialog, or the host's dialog when null.
	 */
	public void dismissDialog(BaseDialogViewModel dialog) {
		if (dialog != null) {
			dialog.finish();
		} else {
			host.dismissDialog();
		}
	}

	public void finish() {
		host.finish();
	}

	/**
	 * Runs action now while a user is logged in, else once the user has logged in.
	 */
	protected void runAfterLogin(Runnable action) {
		if (UserPrefs.isLoggedIn()) {
			action.run();
		} else {
			host.requestLogin(action);
		}
	}

	/**
	 * Runs the work off the UI thread.
	 */
	protected void runAsync(Runnable work) {
		new Task(work).start();
	}

	protected void postDelayed(Runnable runnable, long delayMillis) {
		BaseApp.getHandler().postDelayed(runnable, delayMillis);
	}
}
