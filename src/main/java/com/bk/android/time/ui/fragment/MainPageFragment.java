/*
 * Builds one page of the main screen: the page index in the arguments picks a layout and a
 * network-data view model. The view model is made and loaded once per fragment, and each created
 * view is inflated and bound to it. Resume and pause report to it, and a login change reloads it.
 */
package com.bk.android.time.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bk.android.time.app.BaseFragment;
import com.bk.android.time.model.BaseNetDataViewModel;
import com.bk.android.time.model.lightweight.EarnViewModel;
import com.bk.android.time.model.lightweight.ExploreViewModel;
import com.bk.android.time.model.lightweight.HomeViewModel;
import com.bk.android.time.model.lightweight.PersonalInfoViewModel;
import com.bk.android.time.ui.activiy.MainActivity;
import com.lion.belle.R;

import gueei.binding.Binder;
import gueei.binding.Binder.InflateResult;

/**
 * 主界面的一页：首页、发现、赚积分或我的，各自的布局绑定到各自的ViewModel
 */
public class MainPageFragment extends BaseFragment {
	/**
	 * Key of the page index that newInstance sets and onCreateContentView reads.
	 */
	private static final String EXTRA_PAGE = "extra_name_page";

	private BaseNetDataViewModel viewModel;
	private int layoutId;

	public static MainPageFragment newInstance(int page) {
		MainPageFragment fragment = new MainPageFragment();
		Bundle args = new Bundle();
		args.putInt(EXTRA_PAGE, page);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view model outlives a rebuilt view (refreshViews), so its data is not loaded twice.
		if (viewModel == null) {
			switch (getArguments().getInt(EXTRA_PAGE)) {
			case MainActivity.INDEX_HOME:
				layoutId = R.layout.uniq_home_lay;
				viewModel = new HomeViewModel(getActivity(), this);
				break;
			case MainActivity.INDEX_EXPLORE:
				layoutId = R.layout.uniq_category_lay;
				viewModel = new ExploreViewModel(getActivity(), this);
				break;
			case MainActivity.INDEX_EARN:
				layoutId = R.layout.uniq_bk_integral_lay;
				viewModel = new EarnViewModel(getActivity(), this);
				break;
			// Any index other than home, explore or earn gets the personal page.
			default:
				layoutId = R.layout.uniq_personal_info;
				viewModel = new PersonalInfoViewModel(getActivity(), this);
			}
			viewModel.onReload(false);
		}
		// Inflated against the container for its layout params but not attached, because the
		// fragment returns the root view for its host to add.
		InflateResult result = Binder.inflateView(getActivity(), layoutId, container, false);
		Binder.bindView(getActivity(), result, viewModel);
		return result.rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// true on resume and false on pause, so the view model follows the page's resumed state.
		viewModel.onStateChanged(true);
	}

	@Override
	public void onPause() {
		super.onPause();
		viewModel.onStateChanged(false);
	}

	@Override
	public void onLoginChanged(boolean isloggedIn) {
		viewModel.onReload(false);
	}
}
