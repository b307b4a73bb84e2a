package com.bk.android.assistant;

/**
 * Each field is a resource ID in the form 0xPPTTEEEE. The package byte is 0x7f, the type byte is
 * 0x0b for every colour here, and the low 16 bits are the entry index. The indices run without
 * gaps from 0x0000 to 0x00a7, giving 168 colours, one per field. They are not handed out in the
 * alphabetical order the fields are listed in, so one ID can never be worked out from its
 * neighbour.
 */
public final class R$color {
    /**
     * This number is an ID, not an ARGB colour. If it is passed straight to a method that expects
     * a colour int, 0x7f0b0088 is read as alpha 0x7f, red 0x0b, green 0x00 and blue 0x88: a
     * half-transparent dark blue. Resolve it through Resources or ContextCompat.getColor first.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0b0088;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0b0089;
    public static final int abc_btn_colored_borderless_text_material = 0x7f0b008a;
    public static final int abc_color_highlight_material = 0x7f0b008b;
    public static final int abc_hint_foreground_material_dark = 0x7f0b008c;
    public static final int abc_hint_foreground_material_light = 0x7f0b008d;
    /**
     * Entry 0x0001 sits between entries 0x008d and 0x008e. This is an example of index order and
     * listing order differing.
     */
    public static final int abc_input_method_navigation_guard = 0x7f0b0001;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0b008e;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0b008f;
    public static final int abc_primary_text_material_dark = 0x7f0b0090;
    public static final int abc_primary_text_material_light = 0x7f0b0091;
    public static final int abc_search_url_text = 0x7f0b0092;
    public static final int abc_search_url_text_normal = 0x7f0b0002;
    public static final int abc_search_url_text_pressed = 0x7f0b0003;
    public static final int abc_search_url_text_selected = 0x7f0b0004;
    public static final int abc_secondary_text_material_dark = 0x7f0b0093;
    public static final int abc_secondary_text_material_light = 0x7f0b0094;
    public static final int abc_tint_btn_checkable = 0x7f0b0095;
    public static final int abc_tint_default = 0x7f0b0096;
    public static final int abc_tint_edittext = 0x7f0b0097;
    public static final int abc_tint_seek_thumb = 0x7f0b0098;
    public static final int abc_tint_spinner = 0x7f0b0099;
    public static final int abc_tint_switch_thumb = 0x7f0b009a;
    public static final int abc_tint_switch_track = 0x7f0b009b;
    public static final int accent_material_dark = 0x7f0b0005;
    public static final int accent_material_light = 0x7f0b0006;
    public static final int app_list_bg = 0x7f0b0007;
    public static final int background_floating_material_dark = 0x7f0b0008;
    public static final int background_floating_material_light = 0x7f0b0009;
    public static final int background_material_dark = 0x7f0b000a;
    public static final int background_material_light = 0x7f0b000b;
    public static final int bright_foreground_disabled_material_dark = 0x7f0b000c;
    public static final int bright_foreground_disabled_material_light = 0x7f0b000d;
    public static final int bright_foreground_inverse_material_dark = 0x7f0b000e;
    public static final int bright_foreground_inverse_material_light = 0x7f0b000f;
    public static final int bright_foreground_material_dark = 0x7f0b0010;
    public static final int bright_foreground_material_light = 0x7f0b0011;
    public static final int btn_background = 0x7f0b0012;
    public static final int btn_grade = 0x7f0b009c;
    public static final int btn_radio = 0x7f0b009d;
    public static final int btn_tab_post = 0x7f0b009e;
    public static final int btn_tab_radio = 0x7f0b009f;
    public static final int btn_tab_radio_img_effect = 0x7f0b00a0;
    public static final int btn_transparent_normal_color_p = 0x7f0b0013;
    public static final int button_material_dark = 0x7f0b0014;
    public static final int button_material_light = 0x7f0b0015;
    public static final int colorAccent = 0x7f0b0016;
    public static final int colorPrimary = 0x7f0b0017;
    public static final int colorPrimaryDark = 0x7f0b0018;
    /**
     * These are compile-time constants, so any class that reads them gets the number copied into
     * its own code. A changed value here only takes effect once that code is recompiled as well.
     */
    public static final int com_color_1 = 0x7f0b0019;
    public static final int com_color_10 = 0x7f0b001a;
    public static final int com_color_11 = 0x7f0b001b;
    public static final int com_color_2 = 0x7f0b001c;
    public static final int com_color_3 = 0x7f0b001d;
    public static final int com_color_4 = 0x7f0b001e;
    public static final int com_color_5 = 0x7f0b001f;
    public static final int com_color_6 = 0x7f0b0020;
    public static final int com_color_7 = 0x7f0b0021;
    public static final int com_color_8 = 0x7f0b0022;
    public static final int com_color_9 = 0x7f0b0023;
    public static final int com_color_second = 0x7f0b0024;
    public static final int default_circle_indicator_fill_color = 0x7f0b0025;
    public static final int default_circle_indicator_page_color = 0x7f0b0026;
    public static final int default_circle_indicator_stroke_color = 0x7f0b0027;
    public static final int default_line_indicator_selected_color = 0x7f0b0028;
    public static final int default_line_indicator_unselected_color = 0x7f0b0029;
    public static final int default_title_indicator_footer_color = 0x7f0b002a;
    public static final int default_title_indicator_selected_color = 0x7f0b002b;
    public static final int default_title_indicator_text_color = 0x7f0b002c;
    public static final int default_underline_indicator_selected_color = 0x7f0b002d;
    public static final int design_bottom_navigation_shadow_color = 0x7f0b002e;
    public static final int design_error = 0x7f0b00a1;
    public static final int design_fab_shadow_end_color = 0x7f0b002f;
    public static final int design_fab_shadow_mid_color = 0x7f0b0030;
    public static final int design_fab_shadow_start_color = 0x7f0b0031;
    public static final int design_fab_stroke_end_inner_color = 0x7f0b0032;
    public static final int design_fab_stroke_end_outer_color = 0x7f0b0033;
    public static final int design_fab_stroke_top_inner_color = 0x7f0b0034;
    public static final int design_fab_stroke_top_outer_color = 0x7f0b0035;
    public static final int design_snackbar_background_color = 0x7f0b0036;
    public static final int design_textinput_error_color_dark = 0x7f0b0037;
    public static final int design_textinput_error_color_light = 0x7f0b0038;
    public static final int design_tint_password_toggle = 0x7f0b00a2;
    /**
     * Field names mirror the resource names exactly as spelled. Rename the resource and the field
     * together, never the field alone.
     */
    public static final int dialog_comfire_btn = 0x7f0b0039;
    public static final int dim_foreground_disabled_material_dark = 0x7f0b003a;
    public static final int dim_foreground_disabled_material_light = 0x7f0b003b;
    public static final int dim_foreground_material_dark = 0x7f0b003c;
    public static final int dim_foreground_material_light = 0x7f0b003d;
    public static final int divider_line = 0x7f0b003e;
    public static final int font_tip = 0x7f0b003f;
    public static final int foreground_material_dark = 0x7f0b0040;
    public static final int foreground_material_light = 0x7f0b0041;
    public static final int green = 0x7f0b0042;
    public static final int highlighted_text_material_dark = 0x7f0b0043;
    public static final int highlighted_text_material_light = 0x7f0b0044;
    public static final int home_habit_1 = 0x7f0b0045;
    public static final int home_habit_2 = 0x7f0b0046;
    public static final int home_habit_3 = 0x7f0b0047;
    public static final int home_habit_4 = 0x7f0b0048;
    public static final int home_inactive = 0x7f0b0049;
    public static final int left_menu_backgroud = 0x7f0b004a;
    public static final int main_color_1 = 0x7f0b004b;
    public static final int main_color_2 = 0x7f0b004c;
    public static final int main_color_3 = 0x7f0b004d;
    public static final int material_blue_grey_800 = 0x7f0b004e;
    public static final int material_blue_grey_900 = 0x7f0b004f;
    public static final int material_blue_grey_950 = 0x7f0b0050;
    public static final int material_deep_teal_200 = 0x7f0b0051;
    public static final int material_deep_teal_500 = 0x7f0b0052;
    public static final int material_grey_100 = 0x7f0b0053;
    public static final int material_grey_300 = 0x7f0b0054;
    public static final int material_grey_50 = 0x7f0b0055;
    public static final int material_grey_600 = 0x7f0b0056;
    public static final int material_grey_800 = 0x7f0b0057;
    public static final int material_grey_850 = 0x7f0b0058;
    public static final int material_grey_900 = 0x7f0b0059;
    public static final int money_item_select = 0x7f0b005a;
    public static final int money_item_un_select = 0x7f0b005b;
    public static final int more_data = 0x7f0b005c;
    /**
     * This field holds entry 0x0000, the lowest colour ID, even though it appears far down the
     * list.
     */
    public static final int notification_action_color_filter = 0x7f0b0000;
    public static final int notification_icon_bg_color = 0x7f0b005d;
    public static final int notification_material_background_media_default_color = 0x7f0b005e;
    public static final int page_background = 0x7f0b005f;
    public static final int person_info_edit_edit_font = 0x7f0b0060;
    public static final int person_info_edit_item_bg = 0x7f0b0061;
    public static final int price = 0x7f0b0062;
    public static final int primary_dark_material_dark = 0x7f0b0063;
    public static final int primary_dark_material_light = 0x7f0b0064;
    public static final int primary_material_dark = 0x7f0b0065;
    public static final int primary_material_light = 0x7f0b0066;
    public static final int primary_text_default_material_dark = 0x7f0b0067;
    public static final int primary_text_default_material_light = 0x7f0b0068;
    public static final int primary_text_disabled_material_dark = 0x7f0b0069;
    public static final int primary_text_disabled_material_light = 0x7f0b006a;
    public static final int relation_both_followed = 0x7f0b006b;
    public static final int relation_follow = 0x7f0b006c;
    public static final int relation_followed = 0x7f0b006d;
    public static final int ripple_material_dark = 0x7f0b006e;
    public static final int ripple_material_light = 0x7f0b006f;
    public static final int secondary_text_default_material_dark = 0x7f0b0070;
    public static final int secondary_text_default_material_light = 0x7f0b0071;
    public static final int secondary_text_disabled_material_dark = 0x7f0b0072;
    public static final int secondary_text_disabled_material_light = 0x7f0b0073;
    public static final int subfield_titel = 0x7f0b0074;
    public static final int switch_thumb_disabled_material_dark = 0x7f0b0075;
    public static final int switch_thumb_disabled_material_light = 0x7f0b0076;
    public static final int switch_thumb_material_dark = 0x7f0b00a3;
    public static final int switch_thumb_material_light = 0x7f0b00a4;
    public static final int switch_thumb_normal_material_dark = 0x7f0b0077;
    public static final int switch_thumb_normal_material_light = 0x7f0b0078;
    public static final int tab_backgroud_selected = 0x7f0b0079;
    public static final int tab_backgroud_unselected = 0x7f0b007a;
    /**
     * Resource IDs can shift when resources are added or removed. Store the resource name rather
     * than this number in preferences, databases or messages.
     */
    public static final int transparent = 0x7f0b007b;
    public static final int umeng_fb_color_btn_normal = 0x7f0b007c;
    public static final int umeng_fb_color_btn_pressed = 0x7f0b007d;
    public static final int user_center_item_bg_pressed = 0x7f0b007e;
    public static final int viewpager_title_textcolor = 0x7f0b00a5;
    public static final int vpi__background_holo_dark = 0x7f0b007f;
    public static final int vpi__background_holo_light = 0x7f0b0080;
    public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f0b0081;
    public static final int vpi__bright_foreground_disabled_holo_light = 0x7f0b0082;
    public static final int vpi__bright_foreground_holo_dark = 0x7f0b0083;
    public static final int vpi__bright_foreground_holo_light = 0x7f0b0084;
    public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f0b0085;
    public static final int vpi__bright_foreground_inverse_holo_light = 0x7f0b0086;
    public static final int vpi__dark_theme = 0x7f0b00a6;
    public static final int vpi__light_theme = 0x7f0b00a7;
    /**
     * The last field listed has entry 0x0087 (135). The highest colour entry is 0x00a7 (167), on
     * vpi__light_theme.
     */
    public static final int white = 0x7f0b0087;
}
