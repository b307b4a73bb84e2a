package com.bk.android.time.widget.media;

import android.content.res.AssetFileDescriptor;

import com.bk.android.util.Logger;

class PlayerInitializer implements Runnable {
	VideoPlayer player;
	boolean cancelled;

	PlaybackSource source;
	long length;
	int bitrate;

	private StreamConnection connection;

	PlayerInitializer(VideoPlayer player, PlaybackSource source) {
		this.player = player;
		this.source = source;
	}

	public void cancel() {
		cancelled = true;
		if (connection != null) {
			connection.close();
		}
	}

	@Override
	public void run() {
		long time = System.currentTimeMillis();
		if (cancelled) {
			Logger.error(VideoPlayer.TAG, "中断播放器初始化");
			return;
		}
		length = player.preferences.getLong("PLAYER_LENGTH_"
				+ source.getUrl(), -1);
		bitrate = player.preferences.getInt("PLAYER_BITRATE_"
				+ source.getUrl(), -1);
		// Missing keys read as -1, so an absent or non-positive value in either one starts a
		// lookup.
		if (bitrate <= 0 || length <= 0) {
			if (player.isDirectPlayback()) {
				length = source.getFile().length();
				bitrate = StreamFactory.readBitrate(source.getFile());
			} else if (source.getUrl().startsWith("http://")) {
				try {
					connection = StreamFactory.openConnection(
							player.getContext(),
							source.getUrl());

					length = connection.getLength();
					if (length > 0 && !cancelled) {
						try {
							bitrate = StreamFactory.readBitrate(connection
									.getInputStream());
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (bitrate <= 0) {
							bitrate = StreamFactory.readBitrate(
									player.getContext(), source.getUrl(),
									length);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (connection != null) {
						connection.close();
					}
				}
			} else if (source.getUrl().startsWith("file:///android_asset/")) {
				try {
					AssetFileDescriptor fd = player.getContext().getAssets()
							.openFd(
									source.getUrl().substring(
											"file:///android_asset/".length()));
					try {
						bitrate = StreamFactory.readBitrate(fd.createInputStream());
						length = fd.getLength();
					} finally {
						fd.close();
					}
				} catch (Exception e) {
				}
			}
			// Written even when the lookup failed; a stored -1 makes the next run look up again.
			player.preferences.edit().putLong(
					"PLAYER_LENGTH_" + source.getUrl(), length).putInt(
					"PLAYER_BITRATE_" + source.getUrl(), bitrate).commit();
		}
		if (cancelled) {
			Logger.error(VideoPlayer.TAG, "中断播放器初始化");
			return;
		}

		player.runOnMainThread(new PlayerInitFinisher(this));
		Logger.info(VideoPlayer.TAG, "播放器初始化"
				+ " 总耗时=" + (System.currentTimeMillis() - time));

	}
}
