/*
 * Releases the player when a received intent's EXTRA_SRC is a non-empty URL that the player is
 * currently playing.
 */
package com.bk.android.time.widget.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class NotifyDeleteReceiver extends BroadcastReceiver {
	final SimpleAudioPlayerManager manager;

	NotifyDeleteReceiver(SimpleAudioPlayerManager manager) {
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String url = intent.getStringExtra("EXTRA_SRC");
		if (!TextUtils.isEmpty(url) && manager.isPlayingUrl(url)) {
			manager.stopAll();
		}
	}
}
