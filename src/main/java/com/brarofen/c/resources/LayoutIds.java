/*
 * Holds layout resource ids as int constants for code that inflates layouts by id, such as the
 * inflate helpers in ViewUtils. Most fields get their value inline as compile-time constants. Nine
 * are blank finals given their values in the static initializer below. Callers read both kinds the
 * same way, but Java treats them differently when compiling and at class initialisation.
 */
package com.brarofen.c.resources;

/**
 * Each value is the id handed to the inflater, so it must match the layout it names; two fields
 * sharing one value would inflate the same layout.
 */
public final class LayoutIds {
	/**
	 * Fields initialised inline are constant variables, so javac copies their values into calling
	 * code: changing one needs every caller recompiled, and these may be used as switch case
	 * labels.
	 */
	public static final int abc_action_bar_title_item = 2130903040;
	public static final int abc_action_bar_up_container = 2130903041;
	public static final int abc_action_bar_view_list_nav_layout = 2130903042;
	public static final int abc_action_menu_item_layout = 2130903043;
	public static final int abc_action_menu_layout = 2130903044;
	public static final int abc_action_mode_bar = 2130903045;
	public static final int abc_action_mode_close_item_material = 2130903046;
	public static final int abc_activity_chooser_view = 2130903047;
	public static final int abc_activity_chooser_view_list_item = 2130903048;
	public static final int abc_alert_dialog_button_bar_material = 2130903049;
	public static final int abc_alert_dialog_material = 2130903050;
	public static final int abc_dialog_title_material = 2130903051;
	public static final int abc_expanded_menu_layout = 2130903052;
	public static final int abc_list_menu_item_checkbox = 2130903053;
	public static final int abc_list_menu_item_icon = 2130903054;
	public static final int abc_list_menu_item_layout = 2130903055;
	public static final int abc_list_menu_item_radio = 2130903056;
	public static final int abc_popup_menu_item_layout = 2130903057;
	public static final int abc_screen_content_include = 2130903058;
	public static final int abc_screen_simple = 2130903059;
	public static final int abc_screen_simple_overlay_action_mode = 2130903060;
	public static final int abc_screen_toolbar = 2130903061;
	public static final int abc_search_dropdown_item_icons_2line = 2130903062;
	public static final int abc_search_view = 2130903063;
	/**
	 * The abc_ ids run without gaps from 2130903040 to 2130903064; later ids leave gaps, e.g.
	 * 2130903114 is followed by 2130903118.
	 */
	public static final int abc_select_dialog_material = 2130903064;
	/**
	 * Declared without a value and assigned in the static block. As blank finals they are not
	 * constant variables, so they are read at run time, cause class initialisation on first use
	 * and cannot be switch case labels.
	 */
	public static final int accessibility_dialog;
	public static final int app_auto_install_tips;
	public static final int auto_install_setting_card;
	public static final int fragment_hibernation_onboard;
	public static final int hibernation_app_icon;
	public static final int hibernation_app_list;
	public static final int hibernation_guide_notification = 2130903110;
	public static final int hibernation_home_layout;
	public static final int hibernation_loading_view = 2130903112;
	public static final int hibernation_no_need_view = 2130903113;
	public static final int hibernation_toast_notification = 2130903114;
	public static final int notification_media_action = 2130903118;
	public static final int notification_media_cancel_action = 2130903119;
	public static final int notification_template_big_media = 2130903121;
	public static final int notification_template_big_media_narrow = 2130903122;
	public static final int notification_template_lines = 2130903123;
	public static final int notification_template_media = 2130903124;
	public static final int notification_template_part_chronometer = 2130903125;
	public static final int notification_template_part_time = 2130903126;
	public static final int select_dialog_item_material = 2130903132;
	public static final int select_dialog_multichoice_material = 2130903133;
	public static final int select_dialog_singlechoice_material = 2130903134;
	public static final int support_simple_spinner_dropdown_item = 2130903137;
	/**
	 * view_app_hibernating gets 2130903159 in the static block, just below view_app_icons at
	 * 2130903160, so within this group numeric order still follows name order.
	 */
	public static final int view_app_hibernating;
	public static final int view_app_icons = 2130903160;
	public static final int view_cloud_moon = 2130903161;
	public static final int view_hibernation_onboard_tip;
	public static final int view_sky = 2130903163;

	static {
		// Each blank final must be assigned exactly once here or compilation fails; the values
		// fill gaps left between inline ids, e.g. hibernation_home_layout's 2130903111 sits
		// between 2130903110 and 2130903112.
		accessibility_dialog = 2130903065;
		app_auto_install_tips = 2130903068;
		auto_install_setting_card = 2130903070;
		fragment_hibernation_onboard = 2130903094;
		hibernation_app_icon = 2130903108;
		hibernation_app_list = 2130903109;
		hibernation_home_layout = 2130903111;
		view_app_hibernating = 2130903159;
		view_hibernation_onboard_tip = 2130903162;
	}
}
