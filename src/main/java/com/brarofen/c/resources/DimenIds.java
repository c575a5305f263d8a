/*
 * Maps each dimension name to a fixed int between 2131230720 and 2131230857. Unlike the color
 * table, declaration order is not numeric order, so no code may assume that a later field holds a
 * larger value or treat the fields as a sorted list. All fields are compile-time constants that
 * the Java compiler inlines into the classes that read them, so an edited value reaches callers
 * only after they are recompiled. The public no-argument constructor builds an object with no
 * state.
 */
package com.brarofen.c.resources;

public final class DimenIds {

	/**
	 * This field is declared first but is not the smallest. Its value, 2131230736, is above
	 * abc_action_bar_default_height_material on the next line at 2131230724, and the table's
	 * minimum is abc_alert_dialog_button_bar_height at 2131230720.
	 */
	public static final int abc_action_bar_content_inset_material = 2131230736;
	public static final int abc_action_bar_default_height_material = 2131230724;
	public static final int abc_action_bar_default_padding_end_material = 2131230737;
	public static final int abc_action_bar_default_padding_start_material = 2131230738;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131230748;
	public static final int abc_action_bar_overflow_padding_end_material = 2131230749;
	public static final int abc_action_bar_overflow_padding_start_material = 2131230750;
	public static final int abc_action_bar_progress_bar_size = 2131230725;
	public static final int abc_action_bar_stacked_max_height = 2131230751;
	public static final int abc_action_bar_stacked_tab_max_width = 2131230752;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131230753;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131230754;
	public static final int abc_action_button_min_height_material = 2131230755;
	public static final int abc_action_button_min_width_material = 2131230756;
	public static final int abc_action_button_min_width_overflow_material = 2131230757;
	/**
	 * Smallest value in this class, 2131230720. It sits among the action-bar and button entries
	 * because the abc_ entries are listed by name, not by number.
	 */
	public static final int abc_alert_dialog_button_bar_height = 2131230720;
	public static final int abc_button_inset_horizontal_material = 2131230758;
	public static final int abc_button_inset_vertical_material = 2131230759;
	public static final int abc_button_padding_horizontal_material = 2131230760;
	public static final int abc_button_padding_vertical_material = 2131230761;
	public static final int abc_config_prefDialogWidth = 2131230728;
	public static final int abc_control_corner_material = 2131230762;
	public static final int abc_control_inset_material = 2131230763;
	public static final int abc_control_padding_material = 2131230764;
	public static final int abc_dialog_fixed_height_major = 2131230729;
	public static final int abc_dialog_fixed_height_minor = 2131230730;
	public static final int abc_dialog_fixed_width_major = 2131230731;
	public static final int abc_dialog_fixed_width_minor = 2131230732;
	public static final int abc_dialog_list_padding_vertical_material = 2131230765;
	public static final int abc_dialog_min_width_major = 2131230733;
	public static final int abc_dialog_min_width_minor = 2131230734;
	public static final int abc_dialog_padding_material = 2131230766;
	public static final int abc_dialog_padding_top_material = 2131230767;
	public static final int abc_disabled_alpha_material_dark = 2131230768;
	public static final int abc_disabled_alpha_material_light = 2131230769;
	public static final int abc_dropdownitem_icon_width = 2131230770;
	public static final int abc_dropdownitem_text_padding_left = 2131230771;
	public static final int abc_dropdownitem_text_padding_right = 2131230772;
	public static final int abc_edit_text_inset_bottom_material = 2131230773;
	public static final int abc_edit_text_inset_horizontal_material = 2131230774;
	public static final int abc_edit_text_inset_top_material = 2131230775;
	public static final int abc_floating_window_z = 2131230776;
	public static final int abc_list_item_padding_horizontal_material = 2131230777;
	public static final int abc_panel_menu_list_width = 2131230778;
	public static final int abc_search_view_preferred_width = 2131230779;
	public static final int abc_search_view_text_min_width = 2131230735;
	public static final int abc_seekbar_track_background_height_material = 2131230780;
	public static final int abc_seekbar_track_progress_height_material = 2131230781;
	public static final int abc_select_dialog_padding_start_material = 2131230782;
	/**
	 * abc_switch_padding at 2131230746 is far below its neighbours, whose values are in the
	 * 2131230780s. A range check over the surrounding block would miss it.
	 */
	public static final int abc_switch_padding = 2131230746;
	public static final int abc_text_size_body_1_material = 2131230783;
	public static final int abc_text_size_body_2_material = 2131230784;
	public static final int abc_text_size_button_material = 2131230785;
	public static final int abc_text_size_caption_material = 2131230786;
	public static final int abc_text_size_display_1_material = 2131230787;
	public static final int abc_text_size_display_2_material = 2131230788;
	public static final int abc_text_size_display_3_material = 2131230789;
	public static final int abc_text_size_display_4_material = 2131230790;
	public static final int abc_text_size_headline_material = 2131230791;
	public static final int abc_text_size_large_material = 2131230792;
	public static final int abc_text_size_medium_material = 2131230793;
	public static final int abc_text_size_menu_material = 2131230794;
	public static final int abc_text_size_small_material = 2131230795;
	public static final int abc_text_size_subhead_material = 2131230796;
	public static final int abc_text_size_subtitle_material_toolbar = 2131230726;
	public static final int abc_text_size_title_material = 2131230797;
	public static final int abc_text_size_title_material_toolbar = 2131230727;
	/**
	 * Non-abc entries resume at 2131230824, after abc_text_size_title_material at 2131230797. The
	 * app_ and card_ values from 2131230798 to 2131230803 fill part of that gap but are declared
	 * later.
	 */
	public static final int disabled_alpha_material_dark = 2131230824;
	public static final int disabled_alpha_material_light = 2131230825;
	public static final int highlight_alpha_material_colored = 2131230832;
	public static final int highlight_alpha_material_dark = 2131230833;
	public static final int highlight_alpha_material_light = 2131230834;
	public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230838;
	public static final int margin_medium = 2131230840;
	public static final int notification_large_icon_height = 2131230841;
	public static final int notification_large_icon_width = 2131230842;
	public static final int notification_subtext_size = 2131230843;
	public static final int round_button_radius = 2131230847;
	public static final int search_item_height = 2131230848;
	/**
	 * text_mini through text_venti are consecutive, from 2131230852 to 2131230857, and text_venti
	 * holds the largest value in the class.
	 */
	public static final int text_mini = 2131230852;
	public static final int text_size_small = 2131230853;
	public static final int text_small = 2131230854;
	public static final int text_tall = 2131230855;
	public static final int text_title = 2131230856;
	public static final int text_venti = 2131230857;
	/**
	 * The three hibernate_ entries, 2131230721 to 2131230723, fill the gap just above the table's
	 * minimum even though they are declared near the end. Together with the scattered abc_ entries
	 * they make 2131230720 through 2131230735 a complete run of sixteen values.
	 */
	public static final int hibernate_arc_margin = 2131230721;
	public static final int hibernate_icons_margin = 2131230722;
	public static final int hibernate_sky_height = 2131230723;
	public static final int app_auto_install_tips_height = 2131230798;
	public static final int app_auto_install_tips_image_height = 2131230799;
	public static final int app_auto_install_tips_image_width = 2131230800;
	public static final int app_auto_install_tips_width = 2131230801;
	public static final int card_button_height = 2131230802;
	public static final int card_padding_vertical = 2131230803;
	/**
	 * The indicator_dot_ values, 2131230835 to 2131230837, lie between
	 * highlight_alpha_material_light at 2131230834 and item_touch_helper_max_drag_scroll_per_frame
	 * at 2131230838, although they are declared after the card_ entries.
	 */
	public static final int indicator_dot_big_radius = 2131230835;
	public static final int indicator_dot_margin = 2131230836;
	public static final int indicator_dot_small_radius = 2131230837;
	/**
	 * These three moving_range constants take the consecutive values 2131230849 to 2131230851,
	 * which sit between search_item_height and text_mini.
	 */
	public static final int sky_cloud_moving_range = 2131230849;
	public static final int sleeping_big_z_moving_range = 2131230850;
	public static final int sleeping_small_z_moving_range = 2131230851;

	public DimenIds() {
	}
}
