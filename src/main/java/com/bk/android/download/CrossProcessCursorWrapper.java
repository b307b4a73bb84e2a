/*
 * Wraps a query cursor so it can be handed across processes: ordinary Cursor calls go through
 * CursorWrapper, while the three CrossProcessCursor methods forward to the same cursor viewed as a
 * CrossProcessCursor.
 */
package com.bk.android.download;

import android.database.CrossProcessCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.CursorWrapper;

class CrossProcessCursorWrapper extends CursorWrapper implements CrossProcessCursor {

	final DownloadProvider provider;

	private CrossProcessCursor crossProcessCursor;

	public CrossProcessCursorWrapper(DownloadProvider provider, Cursor cursor) {
		super(cursor);
		this.provider = provider;
		// The cursor must already implement CrossProcessCursor; any other cursor makes this cast
		// throw ClassCastException.
		this.crossProcessCursor = (CrossProcessCursor) cursor;
	}

	@Override
	public void fillWindow(int position, CursorWindow window) {
		crossProcessCursor.fillWindow(position, window);
	}

	@Override
	public CursorWindow getWindow() {
		return crossProcessCursor.getWindow();
	}

	@Override
	public boolean onMove(int oldPosition, int newPosition) {
		return crossProcessCursor.onMove(oldPosition, newPosition);
	}

}
