package com.bk.android.widget.base;

import com.bk.android.widget.player.CachingMediaPlayer;

/**
 * A CachingMediaPlayer whose subclass names the media it plays by a key.
 */
public abstract class KeySource extends CachingMediaPlayer {
	protected abstract String getKey();
}
