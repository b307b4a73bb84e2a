package com.bk.android.assistant;

/**
 * Each value packs three fields as 0xPPTTEEEE. Package byte 0x7f marks this app's own resources,
 * type byte 0x03 is shared by every layout here, and the low 16 bits are the entry index. Each
 * field is a static final int with a constant initializer, so javac copies the number into every
 * class that reads it. Changing a value here without rebuilding those classes leaves them holding
 * the old number.
 */
public final class R$layout {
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
