package com.bk.android.binding.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Fragment whose content view comes from onCreateContentView, inside a frame of its own so
 * refreshViews can build it again.
 */
public abstract class BindingFragment extends Fragment {

	private FrameLayout contentFrame;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentFrame = new FrameLayout(inflater.getContext());
		addContent(onCreateContentView(inflater, contentFrame, savedInstanceState));
		return contentFrame;
	}

	/** 创建内容视图 */
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	/**
	 * Builds the content view again, so it shows texts read anew (e.g. after a language change).
	 */
	public void refreshViews() {
		if (contentFrame == null || getActivity() == null) {
			return;
		}
		contentFrame.removeAllViews();
		addContent(onCreateContentView(LayoutInflater.from(getActivity()), contentFrame, null));
	}

	/**
	 * Called when the user leaves the page (from onPause).
	 *
	 * @return true when the fragment did something about it
	 */
	public boolean onPrepareLeave() {
		return false;
	}

	/** Releases what the content view holds; called when the view is destroyed. */
	public void onRelease() {
	}

	@Override
	public void onPause() {
		super.onPause();
		onPrepareLeave();
	}

	@Override
	public void onDestroyView() {
		onRelease();
		super.onDestroyView();
		contentFrame = null;
	}

	private void addContent(View content) {
		if (content != null) {
			contentFrame.addView(content);
		}
	}
}
