/*
 * Streams a multipart/form-data request body built from RequestData's string parameters. The
 * constructor files each non-empty value as a file part if it names an existing regular file,
 * otherwise as a text field. writeTo emits all text fields, then each file with progress reported
 * back to RequestData, then the closing boundary. partCount is shared between writeTo and
 * writePart and is reset on each write.
 */
package com.bk.android.data.http;

import android.text.TextUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map.Entry;

import org.apache.http.entity.AbstractHttpEntity;

/**
 * 里面含有Stream的HttpEntity
 */
public class MultipartEntity extends AbstractHttpEntity implements Cloneable {
	private HashMap<String, File> files;
	private HashMap<String, String> fields;
	private RequestData requestData;
	private String newline =  "\r\n";
	private String boundaryPrefix =  "--";

	/**
	 * Fixed boundary string, repeated in the Content-Type header that the constructor sets.
	 */
	private String boundary = "---------------------------7d4a6d158c9";

	/**
	 * Counts the file parts fully written during the current writeTo call and feeds the progress
	 * calculation.
	 */
	int partCount = 0;

	public MultipartEntity(RequestData request) {
		HashMap<String, String> params = request.getStringParams();
		if (params == null) {
			throw new IllegalArgumentException("requestData may not be null");
		}
		requestData = request;
		files = new HashMap<String, File>();
		fields = new HashMap<String, String>();
		for (Entry<String, String> entry : params.entrySet()) {
			String value = entry.getValue();
			if (!TextUtils.isEmpty(value)) {
				int index = value.indexOf("file://");
				if (index != -1) {
					value = value.substring("file://".length());
				}
				File file = new File(value);
				boolean isFile = false;
				if (file.exists() && file.isFile()) {
					files.put(entry.getKey(), file);
					isFile = true;
				}
				if (!isFile) {
					// A non-file value is sent as a text field with its original value, including
					// any prefix.
					fields.put(entry.getKey(), entry.getValue());
				}
			}
		}
		setContentType("multipart/form-data" + ";charset=UTF-8" + ";boundary="
				+ boundary);
		// The first report uses the file count as the total; later reports use the file count
		// times 100.
		requestData.reportProgress(0, files.size());
	}

	private void writePart(DataOutputStream out, String name, File file)
			throws IOException {
		out.writeBytes(boundaryPrefix + boundary + newline);
		out.write(("Content-Disposition: form-data; name=\"" + name
				+ "\";filename=\"" + file.getName() + "\"" + newline).getBytes("UTF-8"));
		out.writeBytes(newline);
		FileInputStream fileInputStream = new FileInputStream(file);
		byte[] buffer = new byte[1024];
		int bytesRead;
		long totoalBytes = file.length();
		long writedBytes = 0;
		try {
			while ((bytesRead = fileInputStream.read(buffer)) != -1) {
				out.write(buffer, 0, bytesRead);
				if (totoalBytes > 0) {
					writedBytes += bytesRead;
					// Each finished file counts 100 units: with 3 files, halfway through the
					// second gives 1 * 100 + 0.5 * 100 = 150 of 300. Empty files report nothing.
					requestData.reportProgress((int) (partCount * 100
							+ (writedBytes * 1.0f / totoalBytes) * 100), files
							.size() * 100);
				}
			}
		} finally {
			fileInputStream.close();
		}
		out.writeBytes(newline);
		partCount++;
	}

	@Override
	public InputStream getContent() {
		return null;
	}

	public long getContentLength() {
		// -1 declares the length unknown.
		return -1;
	}

	@Override
	public boolean isRepeatable() {
		// Repeatable because writeTo rebuilds the body from the stored maps and files on every
		// call.
		return true;
	}

	@Override
	public boolean isStreaming() {
		return false;
	}

	public void writeTo(OutputStream outstream) throws IOException {
		if (outstream == null) {
			throw new IllegalArgumentException("Output stream may not be null");
		}
		DataOutputStream out = new DataOutputStream(outstream);
		partCount = 0;
		StringBuffer sb = new StringBuffer();
		for (Entry<String, String> entry : fields.entrySet()) {
			sb.append(boundaryPrefix + boundary + newline);
			sb.append("Content-Disposition: form-data; name=\"" + entry.getKey()
					+ "\"" + newline);
			sb.append(newline);
			sb.append(entry.getValue());
			sb.append(newline);
		}
		// Text fields go out in one write using the platform default charset.
		out.write(sb.toString().getBytes());
		for (Entry<String, File> file : files.entrySet()) {
			writePart(out, file.getKey(), file.getValue());
		}
		// The closing delimiter is the boundary followed by "--".
		out.writeBytes(boundaryPrefix + boundary + boundaryPrefix + newline);
		out.flush();
	}
}
