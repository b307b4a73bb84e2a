package com.bk.android.widget.base;

import com.bk.android.widget.player.CachingMediaPlayer;

/**
 * 提供标识当前内容的键, 如缓存文件的键. A player keyed so (VideoPlayer's PlayerKeyProvider) is
 * the CachingMediaPlayer it plays with.
 */
public abstract class KeySource extends CachingMediaPlayer {

	protected abstract String getKey();
}
