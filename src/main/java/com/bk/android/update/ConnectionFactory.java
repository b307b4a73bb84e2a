/*
 * Called on the download thread, once per download, with the package URL.
 */
package com.bk.android.update;

import android.content.Context;

public interface ConnectionFactory {
	Connection createConnection(Context context, String url);
}
