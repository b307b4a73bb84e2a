package com.bk.android.time.data.request;

/**
 * Sends one error report to the server (submiterror) off the caller's thread.
 */
class ErrorUploadThread extends Thread {
	private final StringBuffer errMsg;
	private final String reqObj;

	ErrorUploadThread(StringBuffer errMsg, String reqObj) {
		this.errMsg = errMsg;
		this.reqObj = reqObj;
	}

	@Override
	public void run() {
		AbsNetDataRequest.submitError(errMsg.toString(), reqObj);
	}
}
