/*
 * Base fragment that registers with its activity as an observer and forwards title, page-state,
 * loading, error, login, dialog and finish requests to that activity. Each call is passed on only
 * when the activity implements the matching host interface; otherwise it does nothing. Back
 * presses reach the fragment through a FragmentVisibilityChecker handed to the activity on attach,
 * so only a visible, added fragment handles them. Event and intercept hooks default to no-ops or
 * false.
 */
package com.bk.android.time.app;

import android.app.Activity;

import com.bk.android.app.observer.ObserverRegistry;
import com.bk.android.app.observer.InterceptObserver;
import com.bk.android.binding.app.BindingFragment;
import com.bk.android.time.app.listener.ActivityObserver;
import com.bk.android.time.app.listener.StatusObserver;
import com.bk.android.time.model.BaseDialogViewModel;
import com.bk.android.time.ui.BackPressListener;
import com.bk.android.time.ui.ContentActionHost;
import com.bk.android.time.ui.ContentStateHost;
import com.bk.android.time.ui.ObserverHost;
import com.bk.android.time.util.DialogFactory;

/** 自定义fragment */
public abstract class BaseFragment extends BindingFragment
		implements InterceptObserver, StatusObserver, ContentStateHost, ContentActionHost, BackPressListener {

	@Override
	public BaseDialogViewModel createViewModel(String dialogType, Object data, Object... params) {
		return DialogFactory.createDialogByType(this.getActivity(), dialogType, data);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Registers with both observer mechanisms the activity supports, and onDetach removes
		// both.
		if (activity instanceof ActivityObserver) {
			((ActivityObserver) activity).addObserver(this);
		}
		if (getActivity() instanceof ObserverRegistry) {
            ((ObserverRegistry) getActivity()).addObserver(this);
		}
		// The activity receives the checker, not the fragment, so back presses reach this fragment
		// only while it is visible and added.
		setBackPressListener(hostObserver);
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		if (getActivity() instanceof ActivityObserver) {
			((ActivityObserver) getActivity()).removeObserver(this);
		}
		if (getActivity() instanceof ObserverRegistry) {
			((ObserverRegistry) getActivity()).removeObserver(this);
		}
	}
	
	@Override
	public void setTitle(int titleRes) {
		// Each forwarding method below does nothing when the activity lacks the host interface,
		// for example when it is not a ContentActionHost.
		if (getActivity() instanceof ContentActionHost) {
			((ContentActionHost) getActivity()).setTitle(titleRes);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		if (getActivity() instanceof ContentActionHost) {
			((ContentActionHost) getActivity()).setTitle(title);
		}
	}

	@Override
	public void setBackPressListener(BackPressListener listener) {
		if (getActivity() instanceof ContentActionHost) {
			((ContentActionHost) getActivity()).setBackPressListener(listener);
		}
	}

	@Override
	public void setPageState(String state, int what, int arg1) {
		if (getActivity() instanceof ContentActionHost) {
			((ContentActionHost) getActivity()).setPageState(state, what, arg1);
		}
	}

	@Override
	public void onContentRetry() {
		if (getActivity() instanceof ContentActionHost) {
			((ContentActionHost) getActivity()).onContentRetry();
		}
	}

	@Override
	public void setLoading(boolean isForTop) {
		if (getActivity() instanceof ContentActionHost) {
			((ContentActionHost) getActivity()).setLoading(isForTop);
		}
	}

	@Override
	public void setRefreshing(boolean isForTop) {
		if (getActivity() instanceof ContentActionHost) {
			((ContentActionHost) getActivity()).setRefreshing(isForTop);
		}
	}

	@Override
	public void onLoadingChanged(boolean showing) {
		if (getActivity() instanceof ContentStateHost) {
			((ContentStateHost) getActivity()).onLoadingChanged(showing);
		}
	}

	@Override
	public void showNetError(Runnable action, boolean showClose) {
		if (getActivity() instanceof ContentStateHost) {
			((ContentStateHost) getActivity()).showNetError(action, showClose);
		}
	}

	@Override
	public void requestLogin(Runnable action) {
		if (getActivity() instanceof ContentStateHost) {
			((ContentStateHost) getActivity()).requestLogin(action);
		}
	}

	@Override
	public void dismissDialog() {
		if (getActivity() instanceof ContentStateHost) {
			((ContentStateHost) getActivity()).dismissDialog();
		}
	}

	@Override
	public void addWeakObserver(StatusObserver observer) {
		if (getActivity() instanceof ObserverHost) {
			((ObserverHost) getActivity()).addWeakObserver(observer);
		}
	}

	@Override
	public void finish() {
		// Avoids finishing an activity that is gone or already finishing.
		if (getActivity() != null && !getActivity().isFinishing()) {
			getActivity().finish();
		}
	}

	@Override
	public void onNetworkStateChanged(boolean connected) {
		// Reconnecting rebuilds the views; losing the connection changes nothing here.
		if (connected) {
			refreshViews();
		}
	}

	/** 刷新数据 */
	@Override
	public void onDataRefresh() {
	}
	
	@Override
	public boolean interceptsBack() {
		// Defaults to false; subclasses override the intercept hooks they need.
		return false;
	}
	
	@Override
	public boolean interceptsPause() {
		return false;
	}
	
	@Override
	public boolean interceptsResume() {
		return false;
	}

	@Override
	public void onLoginChanged(boolean isloggedIn) {
	}

	/**
	 * Created when the fragment is constructed, so it exists before onAttach passes it to the
	 * activity.
	 */
	private BackPressListener hostObserver = new FragmentVisibilityChecker(this);

	@Override
	public boolean onBackPressed() {
		// Default back handling consumes nothing and returns false.
		return false;
	}

	/** 子类重写，用于内部处理 */
	@Override
	public boolean checkBackPressed(boolean interceptPause) {
		return false;
	}
}
