package com.bk.android.time.widget.media;

import com.bk.android.util.FileUtils;

import java.io.File;

public class PlaybackSource {
	/** 播放所需的文件 */
	private File file;
	/** 音频的远程播放地址 */
	private String url;
	/** 位率（1秒1Kbps） */
	private int bitrateKbps;
	/** 位率（1比特1bps） */
	private int bitsPerSecond;
	/** 期望播放点 */
	private int position;
	/** 总时长（秒） */
	private int durationSeconds;
	/** 总数据大小 */
	private long totalLength;
	/** 数据偏移量（字节） */
	private long offset;
	/** 是否已准备完毕 */
    private boolean ready;

	PlaybackSource(String url) {
		this.url = url;
	}

	void setPosition(int position) {
		this.position = position;
	}

	/**
	 * 设置偏移量
	 * 
	 * @param position
	 *            偏移位置
	 */
	void setOffset(long position) {
		// Scaled like millisToBytes: a value of 8000 at 128 kbps gives an offset of 128000 bytes.
		offset = (position / 8) * bitrateKbps;
	}


	/**
	 * 设置播放源文件
	 * 
	 * @param bitrate
	 *            播放的比特率
	 */
	public void setSource(int bitrate, long totalLength) {
		bitrateKbps = bitrate;
		bitsPerSecond = bitrateKbps * 1000;
		this.totalLength = totalLength;
		// Requires a positive bitrate. For example, 4800000 bytes * 8 / 128000 = 300 s.
		durationSeconds = (int) (((this.totalLength * 8) / bitsPerSecond));
	}

	/**
	 * 设置文件
	 */
	void setFile(File file) {
		this.file = file;
	}

	/**
	 * 返回是否准备完毕
	 */
	public boolean isReady() {
		return ready;
	}

	/**
	 * 获取期望点（秒）
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * 获取相对点（毫秒）
	 */
	public int toRelativeMillis(int fullPosition) {
		return (int) (fullPosition - getOffsetMillis());
	}
	

	/**
	 * 毫秒转换成字节
	 */
	public long millisToBytes(long time) {
		// 8000 at 128 kbps gives 1000 * 128 = 128000 bytes.
		return (time / 8) * bitrateKbps;
	}

	/**
	 * 获取偏移量
	 * */
	public long getOffset() {
		return offset;
	}

	/**
	 * 获取偏移量所对应的点（毫秒）
	 * */
	public long getOffsetMillis() {
		// The inverse of millisToBytes: 128000 bytes at 128 gives 8000. This requires setSource
		// to have run with a positive bitrate.
		return (offset * 8) / (bitrateKbps);
	}

	/** 获取总时长（秒） */
	public int getDuration() {
		return durationSeconds;
	}

	/** 获取播放文件 */
	File getFile() {
		return file;
	}

	/** 获取文件长度毫秒数（毫秒） */
	public long getFileMillis() {
		return (file.length() * 8) / (bitrateKbps);
	}

	/** 获取播放地址 */
	public String getUrl() {
		return url;
	}

	/** 是否有数据 */
	public boolean hasFile() {
		return file != null;
	}

	/** 获取已缓冲的数据量（字节） */
	public long getTotalBytes() {
		// Counts the bytes before the offset as buffered, plus whatever is in the file.
		return hasFile() ? offset + file.length() : 0;
	}

	/** 获取已缓冲的时间 */
	public long getBufferedSeconds() {
		// Valid only after setSource, because bitsPerSecond is zero before that.
		return (getTotalBytes() * 8) / bitsPerSecond;
	}

	/** 获取总数据量 */
	public long getTotalLength() {
		return totalLength;
	}

    public boolean isLocalUrl() {
        return FileUtils.isFileExists(getUrl());
    }
}
