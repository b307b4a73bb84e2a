package com.bk.android.assistant;

/**
 * 资源
 *
 */
public final class R {
}
