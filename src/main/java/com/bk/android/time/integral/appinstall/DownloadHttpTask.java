/*
 * Downloads an app package over HTTP into a file, resuming from the bytes already on disk. The
 * no-arg instance acts as a factory: createTask wraps each DownloadTask and its listener in a new
 * instance, which is then run. run reports progress and checks for a stop through the listener
 * before each buffer is written. It then reports finishTask, and sends any exception to
 * reportError. The task's releaser holds the HTTP client only while run is in progress.
 */
package com.bk.android.time.integral.appinstall;

import android.text.TextUtils;

import com.bk.android.download.DownloadListener;
import com.bk.android.download.DownloadTask;
import com.bk.android.download.TaskFactory;
import com.bk.android.time.util.AppCacheDirs;
import com.bk.android.util.FileUtils;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 应用安装包的 HTTP 下载，从已下载的长度续传。The instance set as DownloadSettings.taskFactory
 * creates one per download.
 */
public class DownloadHttpTask implements TaskFactory, Runnable {
	private DownloadTask task;
	private DownloadListener listener;

	public DownloadHttpTask() {
	}

	DownloadHttpTask(DownloadTask task, DownloadListener listener) {
		this.task = task;
		this.listener = listener;
	}

	@Override
	public Runnable createTask(DownloadTask task, DownloadListener listener) {
		return new DownloadHttpTask(task, listener);
	}

	@Override
	public void run() {
		// With no stored path, the file goes into the download directory, named after the task's
		// file name plus .apk.
		if (TextUtils.isEmpty(task.filePath)) {
			task.filePath = AppCacheDirs.getDownloadAppDir() + task.fileName + ".apk";
		}
		File file = new File(task.filePath);
		file.getParentFile().mkdirs();
		// The length on disk is the resume offset; a missing file gives 0.
		long start = file.length();
		DefaultHttpClient client = new DefaultHttpClient();
		task.releaser = new HttpClientCloser(this, client);
		InputStream in = null;
		OutputStream out = null;
		try {
			HttpGet get = new HttpGet(task.url);
			if (start > 0) {
				get.addHeader("Range", "bytes=" + start + "-");
			}
			HttpResponse response = client.execute(get);
			int status = response.getStatusLine().getStatusCode();
			if (status == 200) {
				// 服务器不支持续传：从头下载
				start = 0;
			} else if (status != 206) {
				// Any status but 200 or 206 is an error and ends at reportError.
				throw new IOException("HTTP " + status);
			}
			HttpEntity entity = response.getEntity();
			// For a 206 the content length covers only the remaining bytes, so the offset is
			// added: 4000 on disk plus 6000 sent gives 10000.
			long total = start + entity.getContentLength();
			long current = start;
			in = entity.getContent();
			// Appends when resuming, and truncates for a full download.
			out = new FileOutputStream(file, start > 0);
			listener.updateProgress(task.id, current, total);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				// A false from the listener stops the download and leaves the partial file for a
				// later resume.
				if (!listener.shouldContinue(task.id, current, total)) {
					return;
				}
				out.write(buffer, 0, n);
				current += n;
			}
			listener.finishTask(task.id);
			// Saves and reports the finished state.
			listener.shouldContinue(task.id, current, total);
		} catch (Exception e) {
			listener.reportError(task.id, e);
		} finally {
			FileUtils.closeQuietly(in);
			FileUtils.closeQuietly(out);
			// Runs on every exit, including the early return on a stop.
			task.releaser.close();
			task.releaser = null;
		}
	}
}
