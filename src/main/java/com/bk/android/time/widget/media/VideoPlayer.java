/*
 * Plays a media URL through a CachingMediaPlayer while, for remote sources, an
 * AudioCacheDownloader thread fills a cache file from an offset. play() stops the current session,
 * builds a PlaybackSource, picks a cache mode and file, then prepares on a separate thread through
 * a PlayerInitializer. A completion before the last two seconds is taken as running out of cached
 * data and goes to handleSeek, which rebuilds the player from the cache or restarts the download.
 * Error and buffer-progress notices are posted to the main looper.
 */
package com.bk.android.time.widget.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.bk.android.time.app.App;
import com.bk.android.time.util.AppCacheDirs;
import com.bk.android.util.FileUtils;
import com.bk.android.util.Logger;
import com.bk.android.util.NetworkUtil;
import com.bk.android.widget.player.CachingMediaPlayer;

import java.io.File;
import java.io.FileInputStream;

public class VideoPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
	static final String TAG = VideoPlayer.class.getSimpleName();
	CachingMediaPlayer mediaPlayer;
	AudioCacheDownloader downloadThread;
	
	int bufferThresholdSeconds = 10; // 跳转超出已缓冲位置的秒数阈值，超过则重新下载
	private int bufferSizeBytes = 50 * 1024 * 1024;
	private int cacheMode; // 缓存模式：-1 由播放器自身缓冲，0 直接使用源路径，1 媒体缓存目录，2 应用内部缓存目录
	PlaybackSource mediaItem;
	PlayerListener listener;
	ProgressMonitor progressMonitor;

	Handler handler;
	private PlayerInitializer initializer;
	SharedPreferences preferences;
	/**
	 * start() needs started and prepared; pause() needs started and a playing player; stop() and
	 * recreatePlayer() clear prepared.
	 */
	boolean prepared;
	boolean started;
	boolean initialized;
	int preSeekPosition;
	/**
	 * ErrorTask hands this to isNearEnd to decide whether an error is really the end of playback.
	 */
	int lastPositionMs;

	public VideoPlayer(PlayerListener listener) {
		// Main looper, so posted ErrorTask and ProgressTask run on the UI thread whichever thread
		// builds the player.
		handler = new Handler(Looper.getMainLooper());
		prepared = false;
		started = false;
		initialized = false;
		preSeekPosition = 0;
		lastPositionMs = 0;
		this.listener = listener;
		preferences = this.getContext().getSharedPreferences("PLAYER_PREFERENCES_NAME", Context.MODE_PRIVATE);
	}

	private String getMediaFolder(PlaybackSource source) {
		// One folder per URL, named by url.hashCode(): a hash of 42 gives <mediaCacheDir>/42/, and
		// URLs with equal hashes share it.
		return AppCacheDirs.getMediaCacheDir() + File.separator + source.getUrl().hashCode() + File.separator;
	}

	private String getDownloadingMediaPath(String folder, PlaybackSource source) {
		// The folder ends with a separator, so offset 0 in .../42/ gives
		// .../42/_0_downloadingMedia.dat; each offset gets its own file.
		return folder + "_" + source.getOffset() + "_downloadingMedia.dat";
	}
	
	/**
	 * Runs on the calling thread. Codes sent from this class: 0 from start, 1 from stop(true), 2
	 * on completion, 3 from pause, 4 from reportStop.
	 */
	void notifyStateChanged(byte state) {
		if (listener != null && mediaItem != null) {
			listener.onStateChanged(state, mediaItem.getUrl());
		}
	}

	void notifyProgress(float progress) {
		runOnMainThread(new ProgressTask(this, progress));
	}

	void notifyPlayProgress(float progress, int duration) {
		if (this.listener != null && mediaItem != null) {
			listener.onPlayProgress(progress, duration, mediaItem.getUrl());
		}
	}

	/**
	 * Clamps to 0..1 (1.2 becomes 1.0, -0.1 becomes 0) and calls onSeekProgress on the calling
	 * thread only when notify is true.
	 */
	void notifyBufferProgress(float progress, boolean notify) {
		if(progress >= 1.0F){
			progress = 1.0F;
		}
		if(progress < 0){
			progress = 0;
		}
		if (listener != null && mediaItem != null && notify) {
			listener.onSeekProgress(progress,mediaItem.getUrl());
		}
	}

	final void runOnMainThread(Runnable task) {
		// Off the main thread the task is posted; on it, the task runs at once, keeping its order
		// with the surrounding code.
		if (Thread.currentThread() != handler.getLooper().getThread()) {
			handler.post(task);
		} else {
			task.run();
		}
	}

	boolean isNearEnd(int position) {
		return isPlaybackFinished(position, 2000);
	}

	/**
	 * Not a pure check: with fewer than thresholdMs left it calls onPlaybackCompleted. Duration is
	 * in seconds, so 120 s at position 118500 leaves 1500 ms, under 2000, and finishes; a total
	 * length of 0 never finishes.
	 */
	private boolean isPlaybackFinished(int position, int thresholdMs) {
		boolean finished = false;
		if (mediaItem != null) {
			if (mediaItem.getTotalLength() != 0L) {
				int remainPosition = mediaItem.getDuration() * 1000 - position;
				Logger.info(TAG, "播放器-检查是否正常结束 剩余毫秒数 =" + remainPosition + " 是否结束=" + (remainPosition < thresholdMs));
				if (remainPosition < thresholdMs) {
					onPlaybackCompleted();
					finished = true;
				}
			}
		}
		return finished;
	}

	void notifyError(byte errorType) {
		Logger.info(TAG, "播放器-出错了  --> 错误类型：" + errorType);
		runOnMainThread(new ErrorTask(this, errorType));
	}

	private void handleSeek(int position) {
		Logger.info(TAG,
				new StringBuilder().append("播放器-handlerSeek").append(" 有本地缓冲").append("\n 处理点(毫秒)=")
						.append(position).append("\n 已缓存(毫秒)=")
						.append(mediaItem.getFileMillis()).append("\n 缓存开始点(毫秒)=")
						.append(mediaItem.getOffsetMillis()).append("\n 最大毫秒数=")
						.append(mediaItem.getDuration() * 1000).toString());

		boolean needReBufferStage = false;

		// With 60 s buffered from offset 0: seeking to 30000 gives -30 and rebuilds from the
		// cache; 65000 gives 5 and only waits for buffer; 80000 gives 20, past the 10 s threshold,
		// and restarts the download there.
		long positionSeconds = position / 1000;
		// 播放点超出已缓冲位置一个临界值，就判断为还没缓冲够
		long bufferedSeconds = mediaItem.getBufferedSeconds();
		long secondsPastBuffer = positionSeconds - bufferedSeconds;
		// Seeking before the cache's start offset also forces a new download stage.
		needReBufferStage = mediaItem.getOffsetMillis() > position || secondsPastBuffer > bufferThresholdSeconds;

		// Taken only when the position lies at least 2 s inside the buffered range.
		if (Math.abs(secondsPastBuffer) > 1 && secondsPastBuffer <= 0 && !needReBufferStage) {// 播放进度小于已经缓冲的进度
			if (positionSeconds < bufferedSeconds) {
				Logger.info(TAG, "播放器-handlerSeek --> 未知原因意外终止，执行修复代码 ");
				try {
					if (this.prepared) {
						// The fresh player is prepared synchronously from the cache file, so
						// prepared is set once prepare() returns; the branch is skipped if the old
						// player was never prepared.
						recreatePlayer();
						FileInputStream in = new FileInputStream(mediaItem.getFile());
						try {
							mediaPlayer.setDataSource(in.getFD());
						} finally {
							in.close();
						}
						mediaPlayer.prepare();
						// The cache file begins at the offset, so the absolute position is
						// converted to one inside that file.
						mediaPlayer.seekTo(mediaItem.toRelativeMillis(position));// 相对位置
						prepared = true;
						start();
					}
				} catch (Exception e) {
					Logger.error(TAG, e);
					notifyError((byte) 4);
				}
			}
		} else {
			Logger.info(TAG, "播放器-handlerSeek --> 准备重启等待缓冲");
			if (NetworkUtil.isNetworkAvailable(getContext()) && !mediaItem.isLocalUrl()) {
				Logger.info(TAG, "播放器-handlerSeek --> 重启等待缓冲成功");
				if (needReBufferStage) {
					// The old downloader stops first so only one thread writes the cache.
					if (downloadThread != null && !downloadThread.isFinished()) {
						downloadThread.stopDownload();
					}
					mediaItem.setOffset(position);
					downloadThread = new AudioCacheDownloader(this, mediaItem);
					downloadThread.start();// 启动
					notifyProgress(0 / 100.0F);
				}
				progressMonitor.reset();
			} else if (mediaItem.isLocalUrl()) {
				notifyError((byte) 2);
			} else {
				notifyError((byte) 1);
			}
		}
	}

	/**
	 * Picks the cache file for the current cacheMode and creates its folder, then removes a
	 * directory sitting at that path; mode 0 uses the URL's own path, and any other mode leaves
	 * the source with a null file.
	 */
	final void resetCache(PlaybackSource source) {
		File file = null;
		if (this.cacheMode == 1) {
			file = new File(this.getDownloadingMediaPath(this.getMediaFolder(source), source));
			File folder = new File(this.getMediaFolder(source));
			if (!folder.exists()) {
				folder.mkdirs();
			}
		} else if (this.cacheMode == 2) {
			file = new File(this.getDownloadingMediaPath(this.getInternalMediaFolder(source), source));
			File folder = new File(this.getInternalMediaFolder(source));
			if (!folder.exists()) {
				folder.mkdirs();
			}
		} else if (this.cacheMode == 0) {
			file = new File(source.getUrl());
		}

		if (file != null && file.exists() && file.isDirectory()) {
			Logger.info(VideoPlayer.TAG, "delete folder");
			FileUtils.delete(file);
		}

		source.setFile(file);
	}
	private String getInternalMediaFolder(PlaybackSource source) {
		return getContext().getCacheDir() + File.separator + source.getUrl().hashCode() + File.separator;
	}

	
	final void startDownload(PlaybackSource source) {
		if (downloadThread != null && !downloadThread.isFinished()) {
			downloadThread.stopDownload();
		}
		downloadThread = new AudioCacheDownloader(this, source);
		downloadThread.start();
	}

	/**
	 * Releases the old player and detaches its listeners before replacing it. reset() ends
	 * playback in any state, also after an error, where stop() is not allowed.
	 */
	final void recreatePlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer.setOnBufferingUpdateListener(null);
			mediaPlayer.setOnErrorListener(null);
			mediaPlayer.setOnCompletionListener(null);
			mediaPlayer.setOnPreparedListener(null);
			mediaPlayer = null;
		}

		// The new player must be prepared again before start() will run it.
		prepared = false;
		mediaPlayer = new PlayerKeyProvider(this);
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnPreparedListener(this);
	}

	final boolean isDirectPlayback() {
		return cacheMode == 0;
	}

	final Context getContext() {
		return App.getInstance();
	}

	/**
	 * Pauses, reports full progress, rewinds the saved position to 0 and sends state 2; it starts
	 * again only when the source is ready and start()'s flags still hold.
	 */
	private void onPlaybackCompleted() {
		if (prepared) {
			pause();
		}
		notifyPlayProgress(1F, mediaItem.getDuration());
		mediaItem.setPosition(0);
		Logger.info(TAG, "播放器-onCompletion  --> 正常播放结束");
		notifyStateChanged((byte) 2);
		if (mediaItem.isReady()) {
			start();
		}
	}

	final void reportStop() {
		if (mediaItem != null) {
			notifyStateChanged((byte) 4);
		}
	}

	final boolean isPlayerPlaying() {
		return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
	}

	public void pause() {
		if (!started || !isPlayerPlaying()) {
			return;
		} else {
			mediaPlayer.pause();
			notifyStateChanged((byte) 3);
			return;
		}
	}

	/**
	 * Each resource is nulled after stopping, so repeated calls skip it. The progress monitor is
	 * stopped but kept.
	 */
	public void stop(boolean isEvent) {
		started = false;
		prepared = false;
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (initializer != null) {
			initializer.cancel();
			initializer = null;
		}
		if (progressMonitor != null) {
			progressMonitor.stop();
		}
		if (downloadThread != null) {
			downloadThread.stopDownload();
			downloadThread = null;
		}
		// play() passes false, so switching sources sends no state 1; release() passes true.
		if (isEvent)
			notifyStateChanged((byte) 1);
	}

	/**
	 * 播放 url（http 地址或本地文件），从 position 秒开始；远程的源边下载边缓存
	 */
	public void play(String url, int position) {
		stop(false);
		mediaItem = new PlaybackSource(url);
		mediaItem.setPosition(position);
		// Local URLs play in place (0); remote ones cache in the media cache dir when an SD card
		// is mounted (1), else in the app's cache dir (2).
		cacheMode = mediaItem.isLocalUrl() ? 0 : FileUtils.isSdCardMounted() ? 1 : 2;
		resetCache(mediaItem);
		initializer = new PlayerInitializer(this, mediaItem);
		// Preparing runs off the calling thread; stop() cancels it through initializer.cancel().
		new Thread(initializer).start();
	}

	public boolean isPlayingSource(String url) {
		return mediaItem != null && mediaItem.getUrl().equals(url);
	}

	public void release() {
		stop(true);
	}

	public boolean isCurrentlyPlaying(String url) {
		// Parsed as (url != null && !isPlayingSource(url)) ? false : isPlayerPlaying(): a null url
		// asks whether anything is playing, any other URL must be the current source.
		return url != null && !isPlayingSource(url) ? false : isPlayerPlaying();
	}

	public void start() {
		// Needs both flags. prepared is set by onPrepared or after a prepare() that returned.
		if (!started || !prepared) {
			return;
		} else {
			mediaPlayer.start();
			notifyStateChanged((byte) 0);
			return;
		}
	}

	public int getCurrentSeconds() {
		return getCurrentPositionMs() / 1000;
	}
	
	public int getCurrentPositionMs() {
		// The player plays a file starting at the cache offset, so the offset is added back:
		// offset 60000 and player position 5000 give 65000; 0 until prepared.
		return mediaPlayer != null && prepared ? (int) (mediaPlayer.getCurrentPosition() + mediaItem.getOffsetMillis()) : 0;
	}

	/**
	 * 暂停下载
	 */
	public void pauseDownload() {
		if (mediaPlayer != null)
			mediaPlayer.pauseDownload();
	}

	/**
	 * 恢复下载数据
	 */
	public void resumeDownload() {
		if (mediaPlayer != null)
			mediaPlayer.resumeDownload();
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// Only in cache mode -1: percent 45 becomes 0.45 and is sent as seek progress, after
		// resetting a monitor whose buffer is ready.
		if (started && cacheMode == -1) {
			if (progressMonitor.isBufferReady()) {
				progressMonitor.reset();
			}
			notifyBufferProgress(percent / 100.0F,true);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		int curPosition = getCurrentPositionMs();
		Logger.info(TAG, "播放器-onCompletion 当前播放=" + curPosition );
		// The position is saved in seconds: 65432 ms is stored as 65.
		mediaItem.setPosition(curPosition/1000);
		// isNearEnd already runs onPlaybackCompleted when true; otherwise the stop counts as
		// running out of cached data, retried through handleSeek if a cache file exists, else
		// reported as error 4.
		if (!isNearEnd(curPosition)) {
			if (mediaItem.hasFile()) {
				handleSeek(curPosition);
			} else {
				notifyError((byte) 4);
			}
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Logger.error(TAG, "播放器报错 ：onPlayerError : what=" + what + " extra=" + extra);
		// Every error is reported as 4 through a posted ErrorTask; only the three what/extra
		// combinations below also replace the player.
		notifyError((byte) 4);
		if (extra == -11) {
			if (mediaPlayer != null) {
				recreatePlayer();
			}
		} else if (what == -38) {
			if (mediaPlayer != null) {
				recreatePlayer();
			}
		} else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == -1) {
			if (mediaPlayer != null) {
				recreatePlayer();
			}
		}
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		Logger.info(TAG, "播放器就绪");
		// Preparing does not start playback; start() still needs started as well.
		prepared = true;
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	}

}
