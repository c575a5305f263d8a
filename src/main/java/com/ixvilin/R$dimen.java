/*
 * Maps each dimension resource name to the int ID used to look that dimension up in the packaged
 * resource table; the fields carry no sizes. A caller hands a field to Resources.getDimension,
 * getDimensionPixelSize or getDimensionPixelOffset, which convert the stored value to pixels for
 * the current display density. The int here must therefore never be used as a length itself. There
 * are no methods or state, so no call order applies. All 146 IDs share the upper half 0x7f08, and
 * their lower halves fill 0x0000 to 0x0091 exactly once, in an order that differs from the field
 * order.
 */
package com.ixvilin;

/**
 * The class is final and holds only compile-time constants. javac inlines each number into the
 * classes that read it, so those classes must be recompiled whenever a value here changes.
 */
public final class R$dimen {
	/**
	 * The first field holds 0x7f080010, not the lowest ID. The low block 0x7f080000 to 0x7f08001b
	 * goes to twenty-eight fields scattered through the list. The alphabetical run starts at
	 * 0x7f08001c with abc_action_bar_icon_vertical_padding_material.
	 */
	public static final int abc_action_bar_content_inset_material = 0x7f080010;
	/**
	 * The IDs 0x7f080004 to 0x7f080007 go to this field, the progress bar size and the two toolbar
	 * text sizes, even though those fields sit far apart in the list.
	 */
	public static final int abc_action_bar_default_height_material = 0x7f080004;
	public static final int abc_action_bar_default_padding_end_material = 0x7f080011;
	public static final int abc_action_bar_default_padding_start_material = 0x7f080012;
	public static final int abc_action_bar_icon_vertical_padding_material = 0x7f08001c;
	public static final int abc_action_bar_overflow_padding_end_material = 0x7f08001d;
	public static final int abc_action_bar_overflow_padding_start_material = 0x7f08001e;
	public static final int abc_action_bar_progress_bar_size = 0x7f080005;
	public static final int abc_action_bar_stacked_max_height = 0x7f08001f;
	public static final int abc_action_bar_stacked_tab_max_width = 0x7f080020;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f080021;
	public static final int abc_action_bar_subtitle_top_margin_material = 0x7f080022;
	public static final int abc_action_button_min_height_material = 0x7f080023;
	public static final int abc_action_button_min_width_material = 0x7f080024;
	public static final int abc_action_button_min_width_overflow_material = 0x7f080025;
	/**
	 * This field has the lowest ID in the class, 0x7f080000.
	 */
	public static final int abc_alert_dialog_button_bar_height = 0x7f080000;
	public static final int abc_button_inset_horizontal_material = 0x7f080026;
	public static final int abc_button_inset_vertical_material = 0x7f080027;
	public static final int abc_button_padding_horizontal_material = 0x7f080028;
	public static final int abc_button_padding_vertical_material = 0x7f080029;
	/**
	 * The IDs 0x7f080008 through 0x7f08000f form one block: this width, the four fixed dialog
	 * sizes, the two minimum dialog widths and abc_search_view_text_min_width.
	 */
	public static final int abc_config_prefDialogWidth = 0x7f080008;
	public static final int abc_control_corner_material = 0x7f08002a;
	public static final int abc_control_inset_material = 0x7f08002b;
	public static final int abc_control_padding_material = 0x7f08002c;
	public static final int abc_dialog_fixed_height_major = 0x7f080009;
	public static final int abc_dialog_fixed_height_minor = 0x7f08000a;
	public static final int abc_dialog_fixed_width_major = 0x7f08000b;
	public static final int abc_dialog_fixed_width_minor = 0x7f08000c;
	public static final int abc_dialog_list_padding_vertical_material = 0x7f08002d;
	public static final int abc_dialog_min_width_major = 0x7f08000d;
	public static final int abc_dialog_min_width_minor = 0x7f08000e;
	public static final int abc_dialog_padding_material = 0x7f08002e;
	public static final int abc_dialog_padding_top_material = 0x7f08002f;
	public static final int abc_disabled_alpha_material_dark = 0x7f080030;
	public static final int abc_disabled_alpha_material_light = 0x7f080031;
	public static final int abc_dropdownitem_icon_width = 0x7f080032;
	public static final int abc_dropdownitem_text_padding_left = 0x7f080033;
	public static final int abc_dropdownitem_text_padding_right = 0x7f080034;
	public static final int abc_edit_text_inset_bottom_material = 0x7f080035;
	public static final int abc_edit_text_inset_horizontal_material = 0x7f080036;
	public static final int abc_edit_text_inset_top_material = 0x7f080037;
	public static final int abc_floating_window_z = 0x7f080038;
	public static final int abc_list_item_padding_horizontal_material = 0x7f080039;
	public static final int abc_panel_menu_list_width = 0x7f08003a;
	public static final int abc_search_view_preferred_width = 0x7f08003b;
	public static final int abc_search_view_text_min_width = 0x7f08000f;
	public static final int abc_seekbar_track_background_height_material = 0x7f08003c;
	public static final int abc_seekbar_track_progress_height_material = 0x7f08003d;
	public static final int abc_select_dialog_padding_start_material = 0x7f08003e;
	/**
	 * This field takes 0x7f08001a, between the tab minimum width at 0x7f080019 and the navigation
	 * top padding at 0x7f08001b. The navigation top padding is the last ID in the out-of-order
	 * block.
	 */
	public static final int abc_switch_padding = 0x7f08001a;
	public static final int abc_text_size_body_1_material = 0x7f08003f;
	public static final int abc_text_size_body_2_material = 0x7f080040;
	public static final int abc_text_size_button_material = 0x7f080041;
	public static final int abc_text_size_caption_material = 0x7f080042;
	public static final int abc_text_size_display_1_material = 0x7f080043;
	public static final int abc_text_size_display_2_material = 0x7f080044;
	public static final int abc_text_size_display_3_material = 0x7f080045;
	public static final int abc_text_size_display_4_material = 0x7f080046;
	public static final int abc_text_size_headline_material = 0x7f080047;
	public static final int abc_text_size_large_material = 0x7f080048;
	public static final int abc_text_size_medium_material = 0x7f080049;
	public static final int abc_text_size_menu_material = 0x7f08004a;
	public static final int abc_text_size_small_material = 0x7f08004b;
	public static final int abc_text_size_subhead_material = 0x7f08004c;
	public static final int abc_text_size_subtitle_material_toolbar = 0x7f080006;
	public static final int abc_text_size_title_material = 0x7f08004d;
	public static final int abc_text_size_title_material_toolbar = 0x7f080007;
	/**
	 * From here on, IDs climb by one per field in list order. For example,
	 * app_auto_install_tips_height is 0x7f08004e and app_auto_install_tips_width, three fields
	 * later, is 0x7f080051.
	 */
	public static final int app_auto_install_tips_height = 0x7f08004e;
	public static final int app_auto_install_tips_image_height = 0x7f08004f;
	public static final int app_auto_install_tips_image_width = 0x7f080050;
	public static final int app_auto_install_tips_width = 0x7f080051;
	public static final int card_button_height = 0x7f080052;
	public static final int card_padding_vertical = 0x7f080053;
	public static final int design_appbar_elevation = 0x7f080054;
	public static final int design_fab_border_width = 0x7f080055;
	public static final int design_fab_content_size = 0x7f080056;
	public static final int design_fab_elevation = 0x7f080057;
	public static final int design_fab_size_mini = 0x7f080058;
	public static final int design_fab_size_normal = 0x7f080059;
	public static final int design_fab_translation_z_pressed = 0x7f08005a;
	public static final int design_navigation_elevation = 0x7f08005b;
	public static final int design_navigation_icon_padding = 0x7f08005c;
	public static final int design_navigation_icon_size = 0x7f08005d;
	public static final int design_navigation_max_width = 0x7f08005e;
	public static final int design_navigation_padding_bottom = 0x7f08005f;
	public static final int design_navigation_padding_top_default = 0x7f08001b;
	public static final int design_navigation_separator_vertical_padding = 0x7f080060;
	/**
	 * The snackbar entries are split. The inline max width, corner radius, extra spacing, max and
	 * min width and two-line padding take 0x7f080013 to 0x7f080018. The elevation, padding and
	 * text size fields fall in the alphabetical run, at 0x7f080061 to 0x7f080064.
	 */
	public static final int design_snackbar_action_inline_max_width = 0x7f080013;
	public static final int design_snackbar_background_corner_radius = 0x7f080014;
	public static final int design_snackbar_elevation = 0x7f080061;
	public static final int design_snackbar_extra_spacing_horizontal = 0x7f080015;
	public static final int design_snackbar_max_width = 0x7f080016;
	public static final int design_snackbar_min_width = 0x7f080017;
	public static final int design_snackbar_padding_horizontal = 0x7f080062;
	public static final int design_snackbar_padding_vertical = 0x7f080063;
	public static final int design_snackbar_padding_vertical_2lines = 0x7f080018;
	public static final int design_snackbar_text_size = 0x7f080064;
	public static final int design_tab_max_width = 0x7f080065;
	public static final int design_tab_scrollable_min_width = 0x7f080019;
	public static final int design_tab_text_size = 0x7f080066;
	public static final int design_tab_text_size_2line = 0x7f080067;
	public static final int disabled_alpha_material_dark = 0x7f080068;
	public static final int disabled_alpha_material_light = 0x7f080069;
	public static final int divider_height_ad_card = 0x7f08006a;
	public static final int divider_height_promote_card = 0x7f08006b;
	public static final int garbage_card_height = 0x7f08006c;
	public static final int garbage_list_bottom_margin = 0x7f08006d;
	public static final int group_card_height = 0x7f08006e;
	public static final int group_card_top_margin = 0x7f08006f;
	/**
	 * The three hibernate fields hold 0x7f080001 to 0x7f080003, just above the lowest ID. Their
	 * list neighbours are far away in ID space, for example group_card_top_margin at 0x7f08006f.
	 */
	public static final int hibernate_arc_margin = 0x7f080001;
	public static final int hibernate_icons_margin = 0x7f080002;
	public static final int hibernate_sky_height = 0x7f080003;
	public static final int highlight_alpha_material_colored = 0x7f080070;
	public static final int highlight_alpha_material_dark = 0x7f080071;
	public static final int highlight_alpha_material_light = 0x7f080072;
	public static final int indicator_dot_big_radius = 0x7f080073;
	public static final int indicator_dot_margin = 0x7f080074;
	public static final int indicator_dot_small_radius = 0x7f080075;
	public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f080076;
	public static final int list_divider_height = 0x7f080077;
	/**
	 * To size a view, resolve the ID first. getDimensionPixelSize on margin_medium yields whole
	 * pixels from the density-scaled value, while getDimension returns the unrounded float.
	 */
	public static final int margin_medium = 0x7f080078;
	public static final int notification_large_icon_height = 0x7f080079;
	public static final int notification_large_icon_width = 0x7f08007a;
	public static final int notification_subtext_size = 0x7f08007b;
	public static final int panel_height = 0x7f08007c;
	public static final int push_up_info_panel_offset = 0x7f08007d;
	public static final int push_up_top = 0x7f08007e;
	public static final int round_button_radius = 0x7f08007f;
	public static final int search_item_height = 0x7f080080;
	public static final int sky_cloud_moving_range = 0x7f080081;
	public static final int sleeping_big_z_moving_range = 0x7f080082;
	public static final int sleeping_small_z_moving_range = 0x7f080083;
	/**
	 * The fields text_mini through text_venti hold 0x7f080084 to 0x7f080089 in alphabetical order,
	 * not size order. Their numbers say nothing about which text is larger.
	 */
	public static final int text_mini = 0x7f080084;
	public static final int text_size_small = 0x7f080085;
	public static final int text_small = 0x7f080086;
	public static final int text_tall = 0x7f080087;
	public static final int text_title = 0x7f080088;
	public static final int text_venti = 0x7f080089;
	public static final int toolbar_height = 0x7f08008a;
	public static final int umeng_fb_item_content_size = 0x7f08008b;
	public static final int umeng_fb_item_height = 0x7f08008c;
	public static final int umeng_fb_item_line_height = 0x7f08008d;
	public static final int umeng_fb_item_time_size = 0x7f08008e;
	public static final int umeng_fb_normal_size = 0x7f08008f;
	public static final int umeng_fb_record_btn_text_size = 0x7f080090;
	/**
	 * This field holds the highest ID, 0x7f080091, so the 146 fields map one-to-one onto 0x0000 to
	 * 0x0091. An added entry must use the ID the resource table assigns to it, not the next free
	 * number after this one.
	 */
	public static final int umeng_fb_spinner_padding_left = 0x7f080091;
}
