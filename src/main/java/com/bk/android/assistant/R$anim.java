package com.bk.android.assistant;

/**动画*/
public final class R$anim {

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
