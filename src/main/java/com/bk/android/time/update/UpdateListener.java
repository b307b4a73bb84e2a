/*
 * Receives an update check's start, result and finish, in that order.
 */
package com.bk.android.time.update;

public interface UpdateListener {

	void onStart();

	void onResult(boolean result, ClientInfo info);

	void onFinish();
}
