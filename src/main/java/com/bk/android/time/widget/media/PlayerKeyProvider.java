/*
 * Supplies the player's current media item URL as the KeySource key.
 */
package com.bk.android.time.widget.media;

import com.bk.android.widget.base.KeySource;

class PlayerKeyProvider extends KeySource {
	final VideoPlayer player;

	PlayerKeyProvider(VideoPlayer player) {
		this.player = player;
	}

	@Override
	protected String getKey() {
		return player.mediaItem.getUrl();
	}

}
