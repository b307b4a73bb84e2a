/*
 * Drives playback from the handler: each tick checks buffering, then updates the reported play
 * position. When the source has a cache file, it waits until enough bytes past the wanted position
 * are cached. It then rebuilds the media player on that file and seeks relative to the file's
 * offset, restarting a download that ended early up to five times. Without a file, it starts the
 * prepared player at the wanted position. reset returns bufferReady, seekRequested and the buffer
 * counters to the waiting state.
 */
package com.bk.android.time.widget.media;

import android.media.AudioManager;
import android.os.Handler;

import com.bk.android.util.Logger;
import com.bk.android.util.NetworkUtil;

import java.io.File;
import java.io.FileInputStream;

/**
 * Polls every 200 ms on the given handler. Only the monitor that is currently player.progressMonitor
 * keeps rescheduling itself.
 */
class ProgressMonitor implements Runnable {
	final VideoPlayer player;
	/** 监控间隔时长（毫秒） */
	private long intervalMillis;

	/** 是否已经开始监听 */
	private boolean scheduled;
	/** 开始缓冲时的大小，用于判断是否已发生变化 */
	private long bufferedBytesAtStart;
	/** 预计缓冲目标 */
	private long bufferTarget;
	/** 是否已向播放器请求播放 */
	private boolean seekRequested;
	/** 当前监听次数，不断累加 */
	private int tickCount;

	/**
	 * Downloader restarts since playback last began; once it reaches 5, error code 1 is raised
	 * instead of another restart.
	 */
	private int retryCount;

	/**
	 * Starts at -1 so the first tick always reports progress.
	 */
	private int lastPosition;

	private Handler handler;

	private PlaybackSource source;

	private boolean bufferReady;

	/** 进度监控的构造方法 */
	public ProgressMonitor(VideoPlayer player, Handler handler,
			PlaybackSource source) {
		this.player = player;
		intervalMillis = 200;
		scheduled = false;
		bufferedBytesAtStart = -1;
		bufferTarget = -1;
		seekRequested = false;
		tickCount = 0;
		retryCount = 0;
		lastPosition = -1;
		this.handler = handler;
		this.source = source;

		seekRequested = false;
		// Direct playback needs no download, so it starts with buffering done.
		bufferReady = player.isDirectPlayback();
		bufferedBytesAtStart = -1;
		bufferTarget = -1;
		retryCount = 0;
	}

	/**
	 * Setting both flags keeps monitorBuffer from starting the player again on later ticks.
	 */
	private void startPlayback() {
		bufferReady = true;
		seekRequested = true;
		player.reportStop();
	}

	/**
	 * 监控播放器播放缓冲进度
	 */
	private void monitorBuffer() {
		if (source.hasFile()) {
			// 是否已有文件
			// 若无缓冲完毕
			if (!bufferReady) {
				// 是否第一次开始缓冲
				if (bufferTarget == -1) {
					// The buffer target is the bytes needed to reach position plus
					// bufferThresholdSeconds, capped at the duration. For example, 60 + 10 s gives
					// millisToBytes(70000) at 128 = 1120000 bytes, minus the bytes already held.
					bufferedBytesAtStart = source.getTotalBytes();
					long playpoint = source.getPosition()
							+ player.bufferThresholdSeconds;
					if (playpoint > source.getDuration()) {
						playpoint = source.getDuration();
					}
					bufferTarget = source.millisToBytes(playpoint * 1000)
							- bufferedBytesAtStart;
					//通知外部开始缓冲
					player.notifyBufferProgress(0, true);
					Logger.info(VideoPlayer.TAG,
							"播放器数据监听" + "   --> " + "初始化缓冲监听" + "   缓冲点(秒)="
									+ playpoint + " 当前以下载缓冲大小="
									+ bufferedBytesAtStart);
				}
				long bytesNow = source.getTotalBytes();
				float progress = 0;
				// A target of 0 or below means the wanted point is already cached, so buffering
				// counts as complete.
				if (bufferTarget > 0) {
					progress = (int) (bytesNow - bufferedBytesAtStart) * 1.0f
							/ bufferTarget;
				} else {
					progress = 1;
				}
				if (progress >= 1) {
					bufferReady = true;
				}
				// The second argument is true once any byte has arrived since buffering began.
				player.notifyBufferProgress(progress, bytesNow != bufferedBytesAtStart);
			} else if (!player.isPlayerPlaying() && !seekRequested) {
				if (source.getFile() != null && source.getFile().exists()) {
					Logger.info(
							VideoPlayer.TAG,
							"播放器数据监听"
									+ "   --> " + " 缓冲完成开始播放 " + "  播放点（好秒）="
									+ source.getPosition() * 1000);
					// Set before the player work, so a failure below is reported once rather than
					// retried each tick until reset.
					seekRequested = true;
					player.reportStop();
					retryCount = 0;
					int seek = source.getPosition() * 1000;
					if (player.isNearEnd(seek) == false) {
						try {
							player.recreatePlayer();
							File file = source.getFile();
							FileInputStream in = new FileInputStream(file);
							try {
								player.mediaPlayer.setDataSource(in.getFD());
							} finally {
								in.close();
							}
							player.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
							player.mediaPlayer.prepare();
							// The file starts at the source's offset: wanted 60000 ms with the
							// offset at 8000 ms seeks to 52000 in the file.
							int relative = source.toRelativeMillis(seek);
							Logger.info(VideoPlayer.TAG,
									"播放器数据监听"
											+ "   -->  "
											+ "缓冲完成开始播放 "
											+ " 转换后的 播放点（好秒）Seek="
											+ relative
											+ " Duration="
											+ player.mediaPlayer.getDuration());
							player.mediaPlayer.seekTo(relative);
							player.prepared = true;
							player.start();
						} catch (Exception ex) {
							Logger.error(VideoPlayer.TAG, ex);
							// 触发error事件
							player.notifyError((byte) 4);
						}
					}
				}
			}
			// 若缓冲未完成，且缓冲线程已完成（放弃），则重新缓冲
			if (!bufferReady
					&& player.downloadThread != null
					&& player.downloadThread.isCompleted() == false
					&& player.downloadThread.isFinished()
					&& !player.isDirectPlayback()) {
				// Reached only when buffering is unfinished and the downloader stopped without
				// reaching end of stream; with no network, error 1 is raised at once.
				if (NetworkUtil.isNetworkAvailable(player.getContext())) {
					if (retryCount < 5) {
						retryCount++;
						Logger.info(
								VideoPlayer.TAG,
								"播放器数据监听"
										+ "   --> "
										+ "缓冲还未结束，重启下载缓冲线程   isFinish="
										+ player.downloadThread
												.isCompleted()
										+ " isStop="
										+ player.downloadThread
												.isFinished());
						// The new downloader resumes after the bytes already in the cache file.
						player.downloadThread = new AudioCacheDownloader(player,
								source);
						player.downloadThread.start();
					} else {
						player.notifyError((byte) 1);
					}
				} else {
					player.notifyError((byte) 1);
				}
			}
		} else if (player.prepared && !player.isPlayerPlaying()
				&& !seekRequested) {
			Logger.info(VideoPlayer.TAG, "播放器数据监听" + "   --> "
					+ "在线播放已经准备好  开始播放   播放点（好秒）="
					+ source.getPosition() * 1000);
			startPlayback();
			// Without a cache file, the player plays the whole stream, so the wanted seconds are
			// used without conversion.
			player.mediaPlayer.seekTo(source.getPosition() * 1000);
			player.start();
		}
	}

	/**
	 * 播放器进度监控功能
	 */
	private void monitorProgress() {
		int targetPosition = 0;
		if (player.prepared) {
			player.lastPositionMs = player.getCurrentPositionMs();
			if (bufferReady == false) {
				startPlayback();
			}
			targetPosition = player.getCurrentSeconds();
			if (source.hasFile() == false && player.initialized == false) {
				Logger.verbose(VideoPlayer.TAG, "播放器数据监听" + "   --> "
						+ "在线播放" + " 监听播放进度 " + " 当前播放点=" + targetPosition
						+ "  preSeekPosition="
						+ player.preSeekPosition);
				// While the reported seconds still equal preSeekPosition, the source's wanted
				// position is shown. The first differing value sets initialized and ends this
				// check.
				if (targetPosition == player.preSeekPosition) {
					targetPosition = source.getPosition();
				} else {
					player.initialized = true;
				}
			}
		} else {
			targetPosition = source.getPosition();
		}
		// Progress is reported only when the second value changes, not on every 200 ms tick.
		if (lastPosition != targetPosition) {
			float progress = targetPosition * 1.0F / source.getDuration();
			// Capped at 1 in case the reported seconds pass the computed duration.
			progress = progress > 1 ? 1 : progress;
			Logger.verbose(VideoPlayer.TAG, "播放器数据监听" + "   --> "
					+ "在线播放" + " 监听播放进度 " + " 播放进度="
					+ progress + "  最大秒数="
					+ source.getDuration());
			player.notifyPlayProgress(progress, source.getDuration());
			lastPosition = targetPosition;
		}
	}

	/** 开始监听 */
	public void start() {
		// The flag prevents posting a second copy of this runnable.
		if (!scheduled) {
			scheduled = true;
			handler.postDelayed(this, intervalMillis);
		}
	}

	/** 停止监听 */
	public void stop() {
		if (scheduled) {
			scheduled = false;
			handler.removeCallbacks(this);
		}
	}

	/** 是否缓冲已达到目标阈值 */
	public boolean isBufferReady() {
		return bufferReady;
	}

	/** 重置缓冲设置 */
	public void reset() {
		bufferReady = false;
		bufferedBytesAtStart = -1;
		bufferTarget = -1;
		seekRequested = false;
		player.notifyStateChanged((byte) 3);
	}

	@Override
	public void run() {
		// A replaced monitor clears its flag and does not repost, so it stops here.
		if (equals(player.progressMonitor) == false) {
			scheduled = false;
		} else if (scheduled) {
			// Wraps to 0 before incrementing so the counter never overflows.
			if (tickCount == Integer.MAX_VALUE) {
				tickCount = 0;
			}
			tickCount++;
			monitorBuffer();
			monitorProgress();
			handler.postDelayed(this, intervalMillis);
		}
	}
}
