package com.bk.android.time.widget.media;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 打开媒体流，读取 MP3 的位率（kbps）
 */
final class StreamFactory {
	/** 查找帧头时最多读取的字节数 */
	private static final int SCAN_LIMIT = 64 * 1024;

	private static final int[][] BITRATES = {
			{ 0, 32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448 }, // MPEG-1 层 I
			{ 0, 32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384 }, // MPEG-1 层 II
			{ 0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320 }, // MPEG-1 层 III
			{ 0, 32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256 }, // MPEG-2/2.5 层 I
			{ 0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160 } }; // MPEG-2/2.5 层 II、III

	static StreamConnection openConnection(Context context, String url) throws IOException {
		return openConnection(context, url, 0);
	}

	/**
	 * Reads url from byte startByte on; when the server ignores the Range header the bytes
	 * before it are skipped here.
	 */
	static StreamConnection openConnection(Context context, String url, long startByte) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		if (startByte > 0) {
			connection.setRequestProperty("Range", "bytes=" + startByte + "-");
		}
		int code = connection.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
			connection.disconnect();
			throw new IOException("HTTP " + code);
		}
		InputStream in = connection.getInputStream();
		long length = connection.getContentLength();
		if (code == HttpURLConnection.HTTP_OK && startByte > 0) {
			for (long skipped = 0; skipped < startByte;) {
				long n = in.skip(startByte - skipped);
				if (n <= 0) {
					break;
				}
				skipped += n;
			}
			length = length > 0 ? length - startByte : length;
		}
		return new StreamConnection(connection, in, length);
	}

	/** 读不到时为 0 */
	static int readBitrate(File file) {
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			return readBitrate(in);
		} catch (IOException e) {
			return 0;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * The bitrate of the first frame after an ID3v2 tag; 0 when none is found.
	 */
	static int readBitrate(InputStream in) throws IOException {
		in = new BufferedInputStream(in);
		byte[] tag = new byte[10];
		int count = 0;
		for (int n; count < tag.length && (n = in.read(tag, count, tag.length - count)) > 0;) {
			count += n;
		}
		int start = 0;
		if (count == tag.length && tag[0] == 'I' && tag[1] == 'D' && tag[2] == '3') {
			// 跳过 ID3v2 标签，其长度为 4 个 7 位字节
			long size = (tag[6] & 0x7f) << 21 | (tag[7] & 0x7f) << 14 | (tag[8] & 0x7f) << 7 | (tag[9] & 0x7f);
			for (; size > 0 && in.read() >= 0; size--) {
			}
			start = count;
		}
		int header = 0;
		for (int i = start; i < SCAN_LIMIT; i++) {
			int b = i < count ? tag[i] & 0xff : in.read();
			if (b < 0) {
				return 0;
			}
			header = header << 8 | b;
			int bitrate = bitrateOf(header);
			if (bitrate > 0) {
				return bitrate;
			}
		}
		return 0;
	}

	/**
	 * Reads a frame from the middle of the stream, for a stream whose head holds none.
	 */
	static int readBitrate(Context context, String url, long length) throws IOException {
		StreamConnection connection = openConnection(context, url, length / 2);
		try {
			return readBitrate(connection.getInputStream());
		} finally {
			connection.close();
		}
	}

	/** MPEG 音频帧头的位率，不是帧头时为 0 */
	private static int bitrateOf(int header) {
		int version = header >> 19 & 3; // 3 MPEG-1，2 MPEG-2，0 MPEG-2.5，1 保留
		int layer = header >> 17 & 3; // 3 层 I，2 层 II，1 层 III，0 保留
		int index = header >> 12 & 15;
		if ((header & 0xffe00000) != 0xffe00000 || version == 1 || layer == 0 || index == 0 || index == 15
				|| (header >> 10 & 3) == 3) {
			return 0;
		}
		return BITRATES[version == 3 ? 3 - layer : layer == 3 ? 3 : 4][index];
	}
}
