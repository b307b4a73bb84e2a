package com.bk.android.widget.base;

/**
 * 提供标识当前内容的键, 如缓存文件的键.
 */
public abstract class KeySource {

	protected abstract String getKey();
}
