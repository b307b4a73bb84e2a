/*
 * Process-wide singleton that owns one VideoPlayer, acts as its listener, and fans each callback
 * out to weakly held PlayerListeners. Listeners that have been collected are skipped. It registers
 * NotifyDeleteReceiver on the application context, so the broadcast for a deleted notification
 * about the playing URL releases the player. play and release resume or pause the player's
 * download.
 */
package com.bk.android.time.widget.media;

import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;

import com.bk.android.time.app.App;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SimpleAudioPlayerManager implements PlayerListener {
	private VideoPlayer player;
	private NotificationManager notificationManager;
	private static SimpleAudioPlayerManager instance;
	private ArrayList<WeakReference<PlayerListener>> listeners;

	private SimpleAudioPlayerManager() {
		this.player = new VideoPlayer(this);
		notificationManager = (NotificationManager) getContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// 注册播放删除音频提示广播
		getContext().registerReceiver(
				new NotifyDeleteReceiver(this),
				new IntentFilter("ACTION_DELETE_NOTIFY_SIMPLEAUDIOPLAYER"));
		listeners = new ArrayList<WeakReference<PlayerListener>>();
	}

	/**
	 * Synchronized so concurrent first calls build only one player and register only one receiver.
	 */
	public static synchronized SimpleAudioPlayerManager getInstance() {
		if (instance == null) {
			instance = new SimpleAudioPlayerManager();
		}
		return instance;
	}

	private Context getContext() {
		return App.getInstance();
	}

	@Override
	public void onStateChanged(byte state, String key) {
		// State 0 keeps the notification; any other state cancels the one tagged SimpleAudioPlayer
		// with the key's hash code as its id.
		if (key != null && state != 0) {
			// 非初始状态清除提示
			notificationManager.cancel("SimpleAudioPlayer", key.hashCode());
		}
		// Cleared references are skipped but stay in the list.
		for (WeakReference<PlayerListener> listener : listeners) {
			if (listener.get() != null) {
				listener.get().onStateChanged(state, key);
			}
		}
	}

	@Override
	public void onPlayProgress(float progress, int position, String key) {
		for (WeakReference<PlayerListener> listener : listeners) {
			if (listener.get() != null) {
				listener.get().onPlayProgress(progress, position, key);
			}
		}
	}

	@Override
	public void onBufferProgress(float progress, String key) {
		for (WeakReference<PlayerListener> listener : listeners) {
			if (listener.get() != null) {
				listener.get().onBufferProgress(progress, key);
			}
		}
	}

	public boolean isPlayingUrl(String url) {
		return player.isCurrentlyPlaying(url);
	}

	public void stopAll() {
		player.release();
	}

	@Override
	public void onError(byte error, String key) {
		for (WeakReference<PlayerListener> listener : listeners) {
			if (listener.get() != null) {
				listener.get().onError(error, key);
			}
		}
	}

	@Override
	public void onSeekProgress(float progress, String key) {
		for (WeakReference<PlayerListener> listener : listeners) {
			if (listener.get() != null) {
				listener.get().onSeekProgress(progress, key);
			}
		}
	}

	public void play() {
		player.resumeDownload();
	}

	public void release() {
		player.pauseDownload();
	}
}
