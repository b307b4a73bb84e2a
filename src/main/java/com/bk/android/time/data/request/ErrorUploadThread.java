package com.bk.android.time.data.request;

/**
 * Sends one error report to the server (submiterror) off the caller's thread.
 */
class ErrorUploadThread extends Thread {
	private final StringBuffer errMsg;
	private final String function;

	ErrorUploadThread(StringBuffer errMsg, String function) {
		this.errMsg = errMsg;
		this.function = function;
	}

	@Override
	public void run() {
		AbsNetDataRequest.submitError(errMsg.toString(), function);
	}
}
