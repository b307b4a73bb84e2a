/*
 * Shows a server message list of the given type, bound to one ServerMsgViewModel that is made and
 * started with the first view. Each time the view is built, it sets the host activity's right head
 * button, which marks every message read.
 */
package com.bk.android.time.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bk.android.time.app.BaseFragment;
import com.bk.android.time.model.lightweight.ServerMsgViewModel;
import com.bk.android.time.ui.BaseAppActivity;
import com.bk.android.time.ui.HeadBarListener;
import com.lion.belle.R;

import gueei.binding.Binder;
import gueei.binding.Binder.InflateResult;

/**
 * 消息列表页：type 1 为系统消息，其他为帖子消息；标题栏右键全部标为已读
 */
public class SysMsgFragment extends BaseFragment implements HeadBarListener {
	/**
	 * Passed to the view model, and set only through the constructor.
	 */
	private final int type;
	private ServerMsgViewModel viewModel;

	public SysMsgFragment(int type) {
		this.type = type;
	}

	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (viewModel == null) {
			viewModel = new ServerMsgViewModel(getActivity(), this, type);
			viewModel.start();
		}
		// The cast requires the host activity to be a BaseAppActivity.
		BaseAppActivity activity = (BaseAppActivity) getActivity();
		activity.setRightButton(getString(R.string.sys_msg_read_all), 0, 0);
		activity.setRightButtonVisible(true);
		activity.addHeadBarListener(this);
		InflateResult result = Binder.inflateView(getActivity(), R.layout.uniq_sys_message_lay, container, false);
		Binder.bindView(getActivity(), result, viewModel);
		return result.rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		viewModel.resume();
	}

	@Override
	public boolean onHeadButtonClick(boolean leftClick) {
		if (leftClick) {
			// false for the left button; the right one returns true once it has marked all read.
			return false;
		}
		viewModel.markAllRead();
		return true;
	}

	@Override
	public boolean scrollToTop() {
		return false;
	}
}
