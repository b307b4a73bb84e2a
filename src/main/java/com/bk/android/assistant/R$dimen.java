package com.bk.android.assistant;

/**
 * Dimension IDs use type byte 0x06, with entries running without gaps from 0x0000 to 0x00d8. That
 * is 217 dimensions, one per field. As with colours, the index order does not follow the
 * alphabetical listing, so an ID cannot be derived from a neighbouring field.
 */
public final class R$dimen {
    /**
     * The field holds only an ID. Entry 0x000d is index 13. The size itself comes from Resources.
     * getDimension returns a float in pixels. getDimensionPixelOffset truncates that float to an
     * int. getDimensionPixelSize rounds it, and returns at least 1 for any non-zero value. For
     * example, a value that resolves to 0.3 px gives 0.3f, 0 and 1 respectively, so the choice of
     * getter matters for thin lines and small gaps.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f06000d;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f06000e;
    public static final int abc_action_bar_default_height_material = 0x7f060002;
    public static final int abc_action_bar_default_padding_end_material = 0x7f06000f;
    public static final int abc_action_bar_default_padding_start_material = 0x7f060010;
    public static final int abc_action_bar_elevation_material = 0x7f060020;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f060021;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f060022;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f060023;
    public static final int abc_action_bar_progress_bar_size = 0x7f060003;
    public static final int abc_action_bar_stacked_max_height = 0x7f060024;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f060025;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f060026;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f060027;
    public static final int abc_action_button_min_height_material = 0x7f060028;
    public static final int abc_action_button_min_width_material = 0x7f060029;
    public static final int abc_action_button_min_width_overflow_material = 0x7f06002a;
    /**
     * Entry 0x0001 is listed between entries 0x002c and 0x002b. This is another place where index
     * order and listing order differ.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f060001;
    public static final int abc_button_inset_horizontal_material = 0x7f06002b;
    public static final int abc_button_inset_vertical_material = 0x7f06002c;
    public static final int abc_button_padding_horizontal_material = 0x7f06002d;
    public static final int abc_button_padding_vertical_material = 0x7f06002e;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f06002f;
    public static final int abc_config_prefDialogWidth = 0x7f060006;
    public static final int abc_control_corner_material = 0x7f060030;
    public static final int abc_control_inset_material = 0x7f060031;
    public static final int abc_control_padding_material = 0x7f060032;
    public static final int abc_dialog_fixed_height_major = 0x7f060007;
    public static final int abc_dialog_fixed_height_minor = 0x7f060008;
    public static final int abc_dialog_fixed_width_major = 0x7f060009;
    public static final int abc_dialog_fixed_width_minor = 0x7f06000a;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f060033;
    public static final int abc_dialog_min_width_major = 0x7f06000b;
    public static final int abc_dialog_min_width_minor = 0x7f06000c;
    public static final int abc_dialog_padding_material = 0x7f060034;
    public static final int abc_dialog_padding_top_material = 0x7f060035;
    public static final int abc_disabled_alpha_material_dark = 0x7f060036;
    public static final int abc_disabled_alpha_material_light = 0x7f060037;
    public static final int abc_dropdownitem_icon_width = 0x7f060038;
    public static final int abc_dropdownitem_text_padding_left = 0x7f060039;
    public static final int abc_dropdownitem_text_padding_right = 0x7f06003a;
    public static final int abc_edit_text_inset_bottom_material = 0x7f06003b;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f06003c;
    public static final int abc_edit_text_inset_top_material = 0x7f06003d;
    public static final int abc_floating_window_z = 0x7f06003e;
    public static final int abc_list_item_padding_horizontal_material = 0x7f06003f;
    public static final int abc_panel_menu_list_width = 0x7f060040;
    public static final int abc_progress_bar_height_material = 0x7f060041;
    public static final int abc_search_view_preferred_height = 0x7f060042;
    public static final int abc_search_view_preferred_width = 0x7f060043;
    public static final int abc_seekbar_track_background_height_material = 0x7f060044;
    public static final int abc_seekbar_track_progress_height_material = 0x7f060045;
    public static final int abc_select_dialog_padding_start_material = 0x7f060046;
    public static final int abc_switch_padding = 0x7f06001a;
    public static final int abc_text_size_body_1_material = 0x7f060047;
    public static final int abc_text_size_body_2_material = 0x7f060048;
    public static final int abc_text_size_button_material = 0x7f060049;
    public static final int abc_text_size_caption_material = 0x7f06004a;
    public static final int abc_text_size_display_1_material = 0x7f06004b;
    public static final int abc_text_size_display_2_material = 0x7f06004c;
    public static final int abc_text_size_display_3_material = 0x7f06004d;
    public static final int abc_text_size_display_4_material = 0x7f06004e;
    public static final int abc_text_size_headline_material = 0x7f06004f;
    public static final int abc_text_size_large_material = 0x7f060050;
    public static final int abc_text_size_medium_material = 0x7f060051;
    public static final int abc_text_size_menu_header_material = 0x7f060052;
    public static final int abc_text_size_menu_material = 0x7f060053;
    public static final int abc_text_size_small_material = 0x7f060054;
    public static final int abc_text_size_subhead_material = 0x7f060055;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f060004;
    public static final int abc_text_size_title_material = 0x7f060056;
    public static final int abc_text_size_title_material_toolbar = 0x7f060005;
    public static final int album_cover_in_list_size = 0x7f060057;
    public static final int album_cover_in_play_size = 0x7f060058;
    public static final int album_list_item_height = 0x7f060059;
    public static final int album_list_item_width = 0x7f06005a;
    public static final int banner_home_height = 0x7f06005b;
    public static final int board_icon_size = 0x7f06005c;
    public static final int board_icon_size_padding = 0x7f06005d;
    public static final int calendar_day_padding = 0x7f06005e;
    public static final int comment_list_ic_size = 0x7f06005f;
    public static final int contnet_img_in_list_size = 0x7f060060;
    public static final int default_circle_indicator_radius = 0x7f060061;
    public static final int default_circle_indicator_stroke_width = 0x7f060062;
    public static final int default_line_indicator_gap_width = 0x7f060063;
    public static final int default_line_indicator_line_width = 0x7f060064;
    public static final int default_line_indicator_stroke_width = 0x7f060065;
    public static final int default_title_indicator_clip_padding = 0x7f060066;
    public static final int default_title_indicator_footer_indicator_height = 0x7f060067;
    public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f060068;
    public static final int default_title_indicator_footer_line_height = 0x7f060069;
    public static final int default_title_indicator_footer_padding = 0x7f06006a;
    public static final int default_title_indicator_text_size = 0x7f06006b;
    public static final int default_title_indicator_title_padding = 0x7f06006c;
    public static final int default_title_indicator_top_padding = 0x7f06006d;
    public static final int design_appbar_elevation = 0x7f06006e;
    public static final int design_bottom_navigation_active_item_max_width = 0x7f06006f;
    public static final int design_bottom_navigation_active_text_size = 0x7f060070;
    public static final int design_bottom_navigation_elevation = 0x7f060071;
    public static final int design_bottom_navigation_height = 0x7f060072;
    public static final int design_bottom_navigation_item_max_width = 0x7f060073;
    public static final int design_bottom_navigation_item_min_width = 0x7f060074;
    public static final int design_bottom_navigation_margin = 0x7f060075;
    public static final int design_bottom_navigation_shadow_height = 0x7f060076;
    public static final int design_bottom_navigation_text_size = 0x7f060077;
    public static final int design_bottom_sheet_modal_elevation = 0x7f060078;
    public static final int design_bottom_sheet_peek_height_min = 0x7f060079;
    public static final int design_fab_border_width = 0x7f06007a;
    public static final int design_fab_elevation = 0x7f06007b;
    public static final int design_fab_image_size = 0x7f06007c;
    public static final int design_fab_size_mini = 0x7f06007d;
    public static final int design_fab_size_normal = 0x7f06007e;
    public static final int design_fab_translation_z_pressed = 0x7f06007f;
    public static final int design_navigation_elevation = 0x7f060080;
    public static final int design_navigation_icon_padding = 0x7f060081;
    public static final int design_navigation_icon_size = 0x7f060082;
    /**
     * One ID covers every configuration-specific variant of the resource. The value returned
     * depends on the device configuration at lookup time, so a resolved pixel value can only be
     * cached for the configuration it was read under.
     */
    public static final int design_navigation_max_width = 0x7f060011;
    public static final int design_navigation_padding_bottom = 0x7f060083;
    public static final int design_navigation_separator_vertical_padding = 0x7f060084;
    public static final int design_snackbar_action_inline_max_width = 0x7f060012;
    public static final int design_snackbar_background_corner_radius = 0x7f060013;
    public static final int design_snackbar_elevation = 0x7f060085;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f060014;
    public static final int design_snackbar_max_width = 0x7f060015;
    public static final int design_snackbar_min_width = 0x7f060016;
    public static final int design_snackbar_padding_horizontal = 0x7f060086;
    public static final int design_snackbar_padding_vertical = 0x7f060087;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f060017;
    public static final int design_snackbar_text_size = 0x7f060088;
    public static final int design_tab_max_width = 0x7f060089;
    public static final int design_tab_scrollable_min_width = 0x7f060018;
    public static final int design_tab_text_size = 0x7f06008a;
    public static final int design_tab_text_size_2line = 0x7f06008b;
    /**
     * Passing the ID itself where a pixel count is expected gives 0x7f06008c, more than two
     * billion pixels. The size must be resolved through Resources before use.
     */
    public static final int dialog_btn_height = 0x7f06008c;
    public static final int dialog_width = 0x7f06008d;
    public static final int disabled_alpha_material_dark = 0x7f06008e;
    public static final int disabled_alpha_material_light = 0x7f06008f;
    public static final int divider_line_height = 0x7f060090;
    public static final int divider_line_padding = 0x7f060091;
    /**
     * When one of these sizes is applied to text, pass the pixel result from Resources together
     * with TypedValue.COMPLEX_UNIT_PX. The single-argument TextView.setTextSize treats its number
     * as sp, which would scale the size a second time.
     */
    public static final int font_common_0 = 0x7f060092;
    public static final int font_common_1 = 0x7f060093;
    public static final int font_common_2 = 0x7f060094;
    public static final int font_common_3 = 0x7f060095;
    public static final int font_common_4 = 0x7f060096;
    public static final int font_common_5 = 0x7f060097;
    public static final int font_common_6 = 0x7f060098;
    public static final int font_common_7 = 0x7f060099;
    public static final int head_bar_but_width = 0x7f06009a;
    public static final int head_bar_but_width_long = 0x7f06009b;
    public static final int head_bar_height = 0x7f06009c;
    public static final int highlight_alpha_material_colored = 0x7f06009d;
    public static final int highlight_alpha_material_dark = 0x7f06009e;
    public static final int highlight_alpha_material_light = 0x7f06009f;
    public static final int hint_alpha_material_dark = 0x7f0600a0;
    public static final int hint_alpha_material_light = 0x7f0600a1;
    public static final int hint_pressed_alpha_material_dark = 0x7f0600a2;
    public static final int hint_pressed_alpha_material_light = 0x7f0600a3;
    public static final int ic_size_1 = 0x7f0600a4;
    public static final int ic_size_1_half = 0x7f0600a5;
    public static final int ic_size_2 = 0x7f0600a6;
    public static final int ic_size_2_half = 0x7f0600a7;
    public static final int ic_size_3 = 0x7f0600a8;
    public static final int ic_size_4 = 0x7f0600a9;
    public static final int image_collection_item_image_height = 0x7f06001e;
    public static final int integration_btn_width = 0x7f0600aa;
    /**
     * These are compile-time constants, so readers get the number copied into their own code. A
     * changed value here only reaches them once they are recompiled.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0600ab;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0600ac;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0600ad;
    public static final int layout_view_interval = 0x7f0600ae;
    public static final int list_ic_shaft_h = 0x7f0600af;
    public static final int list_ic_shaft_w = 0x7f0600b0;
    public static final int list_ic_size = 0x7f0600b1;
    public static final int main_layout_post_height = 0x7f0600b2;
    public static final int main_tab_size = 0x7f0600b3;
    public static final int menu_head_size = 0x7f0600b4;
    /**
     * Resource IDs can shift when dimensions are added or removed. Keep the resource name rather
     * than this number anywhere it must outlive the current build.
     */
    public static final int menu_offset = 0x7f0600b5;
    public static final int menu_shadow_width = 0x7f0600b6;
    public static final int notification_action_icon_size = 0x7f0600b7;
    public static final int notification_action_text_size = 0x7f0600b8;
    public static final int notification_big_circle_margin = 0x7f0600b9;
    public static final int notification_content_margin_start = 0x7f06001b;
    public static final int notification_large_icon_height = 0x7f0600ba;
    public static final int notification_large_icon_width = 0x7f0600bb;
    public static final int notification_main_column_padding_top = 0x7f06001c;
    public static final int notification_media_narrow_margin = 0x7f06001d;
    public static final int notification_right_icon_size = 0x7f0600bc;
    public static final int notification_right_side_padding_top = 0x7f060019;
    public static final int notification_small_icon_background_padding = 0x7f0600bd;
    public static final int notification_small_icon_size_as_large = 0x7f0600be;
    public static final int notification_subtext_size = 0x7f0600bf;
    public static final int notification_top_pad = 0x7f0600c0;
    public static final int notification_top_pad_large_text = 0x7f0600c1;
    public static final int person_info_divider_line_margin_left = 0x7f0600c2;
    public static final int person_info_header_height = 0x7f06001f;
    public static final int person_info_item_no_img_padding_bottom = 0x7f0600c3;
    public static final int person_info_item_no_img_padding_top = 0x7f0600c4;
    public static final int person_info_item_padding_bottom = 0x7f0600c5;
    public static final int person_info_item_padding_left = 0x7f0600c6;
    public static final int person_info_item_padding_right = 0x7f0600c7;
    public static final int person_info_item_padding_top = 0x7f0600c8;
    public static final int personal_head_size = 0x7f0600c9;
    public static final int play_btn_in_play_list_size = 0x7f0600ca;
    public static final int post_content_header_size = 0x7f0600cb;
    public static final int post_list_item_habit_img_height = 0x7f0600cc;
    public static final int post_list_item_header_size = 0x7f0600cd;
    public static final int post_list_item_img_height = 0x7f0600ce;
    public static final int post_list_item_img_width = 0x7f0600cf;
    /**
     * Field names mirror the resource names exactly as spelled. Rename the resource and the field
     * together, never the field alone.
     */
    public static final int setting_item = 0x7f0600d0;
    public static final int smart_bar_height_max = 0x7f0600d1;
    public static final int step_gallery_ic_size = 0x7f0600d2;
    public static final int subtitle_big = 0x7f0600d3;
    public static final int subtitle_small = 0x7f0600d4;
    public static final int task_info_btn_h = 0x7f0600d5;
    public static final int task_info_btn_w = 0x7f0600d6;
    public static final int user_center_item = 0x7f0600d7;
    public static final int user_list_head_size = 0x7f0600d8;
    /**
     * This field holds entry 0x0000, the lowest dimension ID, even though it appears last in the
     * list.
     */
    public static final int welcome_icon_margin_top = 0x7f060000;
}
