/*
 * Cancels the shared check task when the waiting dialog is dismissed; a null task, given when a
 * cached result answered at once, is skipped.
 */
package com.bk.android.time.update;

import android.content.DialogInterface;

import com.bk.android.task.Task;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
	final Task target;

	DialogDismissListener(Task target) {
		this.target = target;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (target != null) {
			target.cancel();
		}
	}
	

}
