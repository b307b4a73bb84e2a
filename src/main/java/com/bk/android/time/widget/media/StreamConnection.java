/*
 * Bundles an open HTTP connection with its input stream and its byte count. close disconnects the
 * connection.
 */
package com.bk.android.time.widget.media;

import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * 媒体流的一个连接；close 可以从其他线程调用，以结束正在进行的读取
 */
class StreamConnection {
	private final HttpURLConnection connection;
	private final InputStream inputStream;
	/**
	 * This is the count passed in by the caller. StreamFactory adjusts it when it skips bytes
	 * itself.
	 */
	private final long length;

	StreamConnection(HttpURLConnection connection, InputStream inputStream, long length) {
		this.connection = connection;
		this.inputStream = inputStream;
		this.length = length;
	}

	public InputStream getInputStream() {
		return inputStream;
	}

	/** 可读取的字节数，未知时为 -1 */
	public long getLength() {
		return length;
	}

	public void close() {
		connection.disconnect();
	}
}
