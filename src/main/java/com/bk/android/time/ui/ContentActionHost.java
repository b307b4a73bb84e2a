package com.bk.android.time.ui;

/**
 * The screen a page (fragment) sets its title, back handling and state on.
 */
public interface ContentActionHost {
	void setTitle(int titleRes);

	void setTitle(CharSequence title);

	void setBackPressListener(BackPressListener listener);

	void setPageState(String state, int what, int arg1);

	void onContentRetry();

	void setLoading(boolean isForTop);

	void setRefreshing(boolean isForTop);
}
