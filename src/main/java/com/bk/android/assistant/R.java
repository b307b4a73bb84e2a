package com.bk.android.assistant;

/**
 * 资源
 *
 */
public final class R {

	/**动画*/
	public static final class anim {

		/**
		 * These IDs pack three parts: package byte 0x7F, a type byte for anim, and a 16-bit entry
		 * index. For example, 2130968576 is 0x7F040000, which is entry 0. Every anim ID here
		 * shares the 0x7F04 prefix.
		 */
		public static final int abc_fade_in = 2130968576;
		public static final int abc_fade_out = 2130968577;
		/**从下淡入*/
		public static final int abc_grow_fade_in_from_bottom = 2130968578;
		/**弹窗进入*/
		public static final int abc_popup_enter = 2130968579;
		/**弹窗退出*/
		public static final int abc_popup_exit = 2130968580;
		/**从下淡出*/
		public static final int abc_shrink_fade_out_from_bottom = 2130968581;
		/**底部进入*/
		public static final int abc_slide_in_bottom = 2130968582;
		/**顶部进入*/
		public static final int abc_slide_in_top = 2130968583;
		/**底部退出*/
		public static final int abc_slide_out_bottom = 2130968584;
		/**顶部退出*/
		public static final int abc_slide_out_top = 2130968585;
		/**
		 * Declaration order is not ID order. design_fab_in is 0x7F040012 (entry 18) but sits above
		 * alpha_in at 0x7F04000A (entry 10). Moving lines is harmless as long as each name keeps
		 * its value.
		 */
		public static final int design_fab_in = 2130968594;
		public static final int design_fab_out = 2130968595;
		public static final int alpha_in = 2130968586;
		public static final int alpha_in_at_welcome = 2130968587;
		public static final int alpha_in_text = 2130968588;
		public static final int alpha_out = 2130968589;
		/**从下推入*/
		public static final int bottom_up = 2130968590;
		/**STATE列表动画*/
		public static final int design_appbar_state_list_animator = 2130968591;
		public static final int design_bottom_sheet_slide_in = 2130968592;
		public static final int design_bottom_sheet_slide_out = 2130968593;
		/**LIST列表动画*/
		public static final int list_layout_animation = 2130968598;
		public static final int magazie_music_play = 2130968599;
		public static final int magazine_turn_page_tip = 2130968600;
		public static final int popup_hide = 2130968601;
		public static final int popup_show = 2130968602;
		public static final int popup_tip = 2130968603;
		public static final int praise_amin = 2130968604;
		public static final int push_down_out = 2130968605;
		public static final int push_up_in = 2130968606;
		public static final int push_up_out = 2130968607;
		public static final int slide_in_from_bottom = 2130968608;
		public static final int slide_in_from_top = 2130968609;
		public static final int slide_out_to_bottom = 2130968610;
		public static final int slide_out_to_top = 2130968611;
		public static final int top_down = 2130968612;
		public static final int umeng_fb_slide_in_from_left = 2130968613;
		public static final int umeng_fb_slide_in_from_right = 2130968614;
		public static final int umeng_fb_slide_out_from_left = 2130968615;
		public static final int umeng_fb_slide_out_from_right = 2130968616;
		public static final int zoom_in_out = 2130968617;
		public static final int zoom_out_in = 2130968618;
	}

	public static final class array {
		/**
		 * Arrays use a separate type byte: 2131492864 is 0x7F0C0000, entry 0.
		 */
		public static final int baby_states = 2131492864;
	}

    /**
     * Each field is a resource ID in the form 0xPPTTEEEE. The package byte is 0x7f, the type byte is
     * 0x0b for every colour here, and the low 16 bits are the entry index. The indices run without
     * gaps from 0x0000 to 0x00a7, giving 168 colours, one per field. They are not handed out in the
     * alphabetical order the fields are listed in, so one ID can never be worked out from its
     * neighbour.
     */
    public static final class color {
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

    /**
     * Dimension IDs use type byte 0x06, with entries running without gaps from 0x0000 to 0x00d8. That
     * is 217 dimensions, one per field. As with colours, the index order does not follow the
     * alphabetical listing, so an ID cannot be derived from a neighbouring field.
     */
    public static final class dimen {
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

    /**
     * Each value packs three fields as 0xPPTTEEEE. Package byte 0x7f marks this app's own resources,
     * type byte 0x03 is shared by every layout here, and the low 16 bits are the entry index. Each
     * field is a static final int with a constant initializer, so javac copies the number into every
     * class that reads it. Changing a value here without rebuilding those classes leaves them holding
     * the old number.
     */
    public static final class layout {
        /**
         * Indices start at 0x0000 and rise by one per name in alphabetical order. Each index must
         * match that layout's position in the app's resource table, or a lookup loads some other
         * layout. No two names may share a value: inflating passes only the int, so both names would
         * resolve to the same file.
         */
        public static final int abc_action_bar_title_item = 0x7f030000;
        public static final int abc_action_bar_up_container = 0x7f030001;
        public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
        public static final int abc_action_menu_item_layout = 0x7f030003;
        public static final int abc_action_menu_layout = 0x7f030004;
        public static final int abc_action_mode_bar = 0x7f030005;
        public static final int abc_action_mode_close_item_material = 0x7f030006;
        public static final int abc_activity_chooser_view = 0x7f030007;
        public static final int abc_activity_chooser_view_list_item = 0x7f030008;
        public static final int abc_alert_dialog_button_bar_material = 0x7f030009;
        public static final int abc_alert_dialog_material = 0x7f03000a;
        public static final int abc_dialog_title_material = 0x7f03000b;
        public static final int abc_expanded_menu_layout = 0x7f03000c;
        public static final int abc_list_menu_item_checkbox = 0x7f03000d;
        public static final int abc_list_menu_item_icon = 0x7f03000e;
        public static final int abc_list_menu_item_layout = 0x7f03000f;
        public static final int abc_list_menu_item_radio = 0x7f030010;
        public static final int abc_popup_menu_header_item_layout = 0x7f030011;
        public static final int abc_popup_menu_item_layout = 0x7f030012;
        public static final int abc_screen_content_include = 0x7f030013;
        public static final int abc_screen_simple = 0x7f030014;
        public static final int abc_screen_simple_overlay_action_mode = 0x7f030015;
        public static final int abc_screen_toolbar = 0x7f030016;
        public static final int abc_search_dropdown_item_icons_2line = 0x7f030017;
        public static final int abc_search_view = 0x7f030018;
        public static final int abc_select_dialog_material = 0x7f030019;
        /**
         * For example, 0x7f03001a splits into package 0x7f, type 0x03 and entry 0x001a. That entry is
         * 26, so this is the 27th layout, after the 26 names listed above it.
         */
        public static final int activity_main = 0x7f03001a;
        public static final int activity_photo_detail = 0x7f03001b;
        public static final int calendar_view = 0x7f03001c;
        public static final int com_activity_lay = 0x7f03001d;
        public static final int com_dialog_lay = 0x7f03001e;
        public static final int com_empty_lay = 0x7f03001f;
        public static final int com_fragment_lay = 0x7f030020;
        public static final int com_i_progress_bar = 0x7f030021;
        public static final int com_load_horizontal_lay = 0x7f030022;
        public static final int com_load_lay = 0x7f030023;
        public static final int com_load_next_lay = 0x7f030024;
        public static final int com_load_vertical_lay = 0x7f030025;
        public static final int com_pager_tab_indicator_lay = 0x7f030026;
        public static final int com_pager_tab_lay = 0x7f030027;
        public static final int com_rc_load_next_lay = 0x7f030028;
        public static final int com_simple_view = 0x7f030029;
        public static final int com_toast_coin_lay = 0x7f03002a;
        public static final int com_toast_lay = 0x7f03002b;
        public static final int com_web_load_lay = 0x7f03002c;
        public static final int com_week_title_lay = 0x7f03002d;
        public static final int date_picker_dialog = 0x7f03002e;
        public static final int date_picker_holo = 0x7f03002f;
        public static final int design_bottom_navigation_item = 0x7f030030;
        public static final int design_bottom_sheet_dialog = 0x7f030031;
        public static final int design_layout_snackbar = 0x7f030032;
        public static final int design_layout_snackbar_include = 0x7f030033;
        public static final int design_layout_tab_icon = 0x7f030034;
        public static final int design_layout_tab_text = 0x7f030035;
        public static final int design_menu_item_action_area = 0x7f030036;
        public static final int design_navigation_item = 0x7f030037;
        public static final int design_navigation_item_header = 0x7f030038;
        public static final int design_navigation_item_separator = 0x7f030039;
        public static final int design_navigation_item_subheader = 0x7f03003a;
        public static final int design_navigation_menu = 0x7f03003b;
        public static final int design_navigation_menu_item = 0x7f03003c;
        public static final int design_text_input_password_icon = 0x7f03003d;
        public static final int jpush_popwin_layout = 0x7f03003e;
        public static final int jpush_webview_layout = 0x7f03003f;
        public static final int layout_lion_crack_sdk_big = 0x7f030040;
        public static final int layout_lion_crack_sdk_common = 0x7f030041;
        public static final int notification_action = 0x7f030042;
        public static final int notification_action_tombstone = 0x7f030043;
        public static final int notification_media_action = 0x7f030044;
        public static final int notification_media_cancel_action = 0x7f030045;
        public static final int notification_template_big_media = 0x7f030046;
        public static final int notification_template_big_media_custom = 0x7f030047;
        public static final int notification_template_big_media_narrow = 0x7f030048;
        public static final int notification_template_big_media_narrow_custom = 0x7f030049;
        public static final int notification_template_custom_big = 0x7f03004a;
        public static final int notification_template_icon_group = 0x7f03004b;
        public static final int notification_template_lines_media = 0x7f03004c;
        public static final int notification_template_media = 0x7f03004d;
        public static final int notification_template_media_custom = 0x7f03004e;
        public static final int notification_template_part_chronometer = 0x7f03004f;
        public static final int notification_template_part_time = 0x7f030050;
        public static final int number_picker_with_selector_wheel = 0x7f030051;
        public static final int select_dialog_item_material = 0x7f030052;
        public static final int select_dialog_multichoice_material = 0x7f030053;
        public static final int select_dialog_singlechoice_material = 0x7f030054;
        public static final int support_simple_spinner_dropdown_item = 0x7f030055;
        /**
         * The names are sorted as plain strings, so this group follows
         * support_simple_spinner_dropdown_item and continues the count at 0x0056, which is 86. Placing
         * a new name among them moves every later index up by one.
         */
        public static final int uniq_about_lay = 0x7f030056;
        public static final int uniq_activity_task_img_item_lay = 0x7f030057;
        public static final int uniq_add_img_dialog_lay = 0x7f030058;
        public static final int uniq_app_list_header_lay = 0x7f030059;
        public static final int uniq_app_list_item = 0x7f03005a;
        public static final int uniq_app_screenshot = 0x7f03005b;
        public static final int uniq_app_task_detail = 0x7f03005c;
        public static final int uniq_bk_integral_child_item_lay = 0x7f03005d;
        public static final int uniq_bk_integral_item_lay = 0x7f03005e;
        public static final int uniq_bk_integral_lay = 0x7f03005f;
        public static final int uniq_bk_integral_task_tip_lay = 0x7f030060;
        public static final int uniq_calendar_card_item = 0x7f030061;
        public static final int uniq_category_lay = 0x7f030062;
        public static final int uniq_collection_lay = 0x7f030063;
        public static final int uniq_comment_foot_lay = 0x7f030064;
        public static final int uniq_comment_item = 0x7f030065;
        public static final int uniq_comment_item_lay = 0x7f030066;
        public static final int uniq_comment_lay = 0x7f030067;
        public static final int uniq_comment_list_lay = 0x7f030068;
        public static final int uniq_common_web_lay = 0x7f030069;
        public static final int uniq_dialog_date = 0x7f03006a;
        public static final int uniq_dialog_nickname = 0x7f03006b;
        public static final int uniq_download_list_item = 0x7f03006c;
        public static final int uniq_download_list_lay = 0x7f03006d;
        public static final int uniq_edit_img_dialog_lay = 0x7f03006e;
        public static final int uniq_edit_img_tools_lay = 0x7f03006f;
        public static final int uniq_face_group_list_item = 0x7f030070;
        public static final int uniq_face_list_item = 0x7f030071;
        public static final int uniq_favorites_list_item = 0x7f030072;
        public static final int uniq_favorites_list_lay = 0x7f030073;
        public static final int uniq_feedback_item_lay = 0x7f030074;
        public static final int uniq_feedback_lay = 0x7f030075;
        public static final int uniq_find_psw_lay = 0x7f030076;
        public static final int uniq_guide_lay = 0x7f030077;
        public static final int uniq_guide_main_lay = 0x7f030078;
        public static final int uniq_guide_title_right_lay = 0x7f030079;
        public static final int uniq_had_task_list_lay = 0x7f03007a;
        public static final int uniq_home_lay = 0x7f03007b;
        public static final int uniq_image_category_item_lay = 0x7f03007c;
        public static final int uniq_image_collection_item_1_lay = 0x7f03007d;
        public static final int uniq_image_collection_item_2_lay = 0x7f03007e;
        public static final int uniq_image_collection_list_lay = 0x7f03007f;
        public static final int uniq_image_colletion_images_lay = 0x7f030080;
        public static final int uniq_image_colletion_tags_lay = 0x7f030081;
        public static final int uniq_images_item = 0x7f030082;
        public static final int uniq_images_lay = 0x7f030083;
        public static final int uniq_login_lay = 0x7f030084;
        public static final int uniq_main_indicator = 0x7f030085;
        public static final int uniq_main_lay = 0x7f030086;
        public static final int uniq_person_info_edit = 0x7f030087;
        public static final int uniq_personal_info = 0x7f030088;
        public static final int uniq_photo_broswer = 0x7f030089;
        public static final int uniq_photo_dir_item_lay = 0x7f03008a;
        public static final int uniq_photo_dir_list_lay = 0x7f03008b;
        public static final int uniq_photo_list_child_item = 0x7f03008c;
        public static final int uniq_photo_list_child_item_item = 0x7f03008d;
        public static final int uniq_photo_list_group_item = 0x7f03008e;
        public static final int uniq_photo_list_lay = 0x7f03008f;
        public static final int uniq_photo_select_lay = 0x7f030090;
        public static final int uniq_popup_tip = 0x7f030091;
        public static final int uniq_pull_to_refresh_header_horizontal = 0x7f030092;
        public static final int uniq_pull_to_refresh_header_vertical = 0x7f030093;
        public static final int uniq_register_lay = 0x7f030094;
        public static final int uniq_report_lay = 0x7f030095;
        public static final int uniq_search_lay = 0x7f030096;
        public static final int uniq_search_result_title_lay = 0x7f030097;
        public static final int uniq_setting_access_lay = 0x7f030098;
        public static final int uniq_setting_access_tip_lay = 0x7f030099;
        public static final int uniq_setting_lay = 0x7f03009a;
        public static final int uniq_subject_list_item = 0x7f03009b;
        public static final int uniq_submit_log = 0x7f03009c;
        public static final int uniq_sys_message_item = 0x7f03009d;
        public static final int uniq_sys_message_lay = 0x7f03009e;
        public static final int uniq_tag_item_lay = 0x7f03009f;
        public static final int uniq_update_details_lay = 0x7f0300a0;
        public static final int uniq_update_notification_download_lay = 0x7f0300a1;
        public static final int uniq_update_waitting_lay = 0x7f0300a2;
        public static final int uniq_video_player_lay = 0x7f0300a3;
        public static final int uniq_video_recorder = 0x7f0300a4;
        public static final int uniq_web_video_player_lay = 0x7f0300a5;
        public static final int uniq_welcome_lay = 0x7f0300a6;
        /**
         * The last entry is 0x00a7, which is 167, so there are 168 layouts in total. The 16-bit entry
         * field holds up to 0xffff before any index would spill into the type byte.
         */
        public static final int uniq_welcome_with_ad_lay = 0x7f0300a7;
    }

    /**
     * Menus use type byte 0x0e. This single menu is entry 0.
     */
    public static final class menu {
        public static final int menu_image_collection_detail_toolbar = 0x7f0e0000;
    }

    /**
     * Raw files use type byte 0x05. keep is entry 0 and the only one.
     */
    public static final class raw {
        public static final int keep = 0x7f050000;
    }
}
