/*
 * Runs one dispatch pass on its own thread by loading the engine's pending tasks and handing them
 * to the engine's processor.
 */
package com.bk.android.download;

/**
 * 下载调度总线程
 * 
 */
class DispatcherThread extends Thread {

	final DownloadDispatcher dispatcher;

	DispatcherThread(DownloadDispatcher dispatcher, String name) {
		super(name);
		this.dispatcher = dispatcher;
	}

	@Override
	public void run() {
		dispatcher.engine.processor.process(dispatcher.engine.loadPending());
	}

}
