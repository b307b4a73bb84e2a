/*
 * Receives progress as a count out of a total, as reported through RequestData.
 */
package com.bk.android.data.http;

public interface ProgressListener {
	void onProgress(int progress, int total);
}
