package com.bk.android.assistant;

/**
 * Menus use type byte 0x0e. This single menu is entry 0.
 */
public final class R$menu {
    public static final int menu_image_collection_detail_toolbar = 0x7f0e0000;
}
