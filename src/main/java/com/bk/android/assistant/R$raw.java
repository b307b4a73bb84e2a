package com.bk.android.assistant;

/**
 * Raw files use type byte 0x05. keep is entry 0 and the only one.
 */
public final class R$raw {
    public static final int keep = 0x7f050000;
}
