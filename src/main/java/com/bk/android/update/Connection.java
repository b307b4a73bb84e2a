/*
 * Opened once per download, read once, then closed in every case.
 */
package com.bk.android.update;

import org.apache.http.HttpResponse;

import java.io.IOException;

/**
 * 下载安装包的一次连接
 */
public interface Connection {
	HttpResponse execute() throws IOException;

	void close();
}
