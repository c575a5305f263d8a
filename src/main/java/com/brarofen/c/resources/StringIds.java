/*
 * Holds string resource ids as int constants, each naming one string for code that looks text up
 * by id. As in LayoutIds, some fields are compile-time constants and the rest are blank finals
 * filled in by the static initializer. Ids rise in alphabetical name order within most groups, not
 * in declaration or calendar order, so code must map to them by name and never by arithmetic on
 * the numbers.
 */
package com.brarofen.c.resources;

public final class StringIds {
	/**
	 * Inline values are copied into callers at compile time, so a changed id needs those callers
	 * rebuilt.
	 */
	public static final int abc_action_bar_home_description = 2131099648;
	public static final int abc_action_bar_home_description_format = 2131099649;
	public static final int abc_action_bar_home_subtitle_description_format = 2131099650;
	public static final int abc_action_bar_up_description = 2131099651;
	public static final int abc_action_menu_overflow_description = 2131099652;
	public static final int abc_action_mode_done = 2131099653;
	public static final int abc_activity_chooser_view_see_all = 2131099654;
	public static final int abc_activitychooserview_choose_application = 2131099655;
	public static final int abc_capital_off = 2131099656;
	public static final int abc_capital_on = 2131099657;
	public static final int abc_search_hint = 2131099658;
	public static final int abc_searchview_description_clear = 2131099659;
	public static final int abc_searchview_description_query = 2131099660;
	public static final int abc_searchview_description_search = 2131099661;
	public static final int abc_searchview_description_submit = 2131099662;
	public static final int abc_searchview_description_voice = 2131099663;
	public static final int abc_shareactionprovider_share_with = 2131099664;
	public static final int abc_shareactionprovider_share_with_application = 2131099665;
	public static final int abc_toolbar_collapse_description = 2131099666;
	/**
	 * acc_ ids 2131099724 and 2131099725 are followed directly by the three accessibility_unable_
	 * ids, 2131099726 to 2131099728.
	 */
	public static final int acc_auto_install_service_description = 2131099724;
	public static final int acc_auto_install_service_name = 2131099725;
	/**
	 * Blank final, assigned in the static block; it cannot be a switch case label.
	 */
	public static final int accessibility_unable_message;
	public static final int accessibility_unable_restart;
	public static final int accessibility_unable_title;
	public static final int ago = 2131099731;
	public static final int and_so_on = 2131099732;
	/**
	 * The app_auto_install_ ids fall in two ranges: 2131099668 to 2131099684, mostly set in the
	 * static block, and 2131099737 to 2131099745, set inline.
	 */
	public static final int app_auto_install_allow_once;
	public static final int app_auto_install_confirm;
	public static final int app_auto_install_confirm_uppercase;
	public static final int app_auto_install_done;
	public static final int app_auto_install_done_miui;
	public static final int app_auto_install_finish_miui;
	public static final int app_auto_install_force_turn_off_desc = 2131099737;
	public static final int app_auto_install_force_turn_off_title = 2131099738;
	public static final int app_auto_install_hint = 2131099739;
	public static final int app_auto_install_install;
	public static final int app_auto_install_lenovo_install_success;
	public static final int app_auto_install_lenovo_install_success_button;
	/**
	 * Set inline to 2131099677, between lenovo_install_success_button (2131099676) and
	 * lenovo_no_perm (2131099678) from the static block, so both kinds must be checked together
	 * before any id is reused.
	 */
	public static final int app_auto_install_lenovo_le_install_success = 2131099677;
	public static final int app_auto_install_lenovo_no_perm;
	public static final int app_auto_install_lenovo_pass_le_security;
	public static final int app_auto_install_lenovo_perm;
	public static final int app_auto_install_lenovo_security_change_permission;
	public static final int app_auto_install_lenovo_security_success;
	public static final int app_auto_install_next;
	public static final int app_auto_install_replace;
	public static final int app_auto_install_setting_button = 2131099740;
	public static final int app_auto_install_setting_desc = 2131099741;
	public static final int app_auto_install_setting_title = 2131099742;
	public static final int app_auto_install_steps;
	public static final int app_auto_install_tips = 2131099744;
	public static final int app_auto_install_title = 2131099745;
	public static final int app_name = 2131099751;
	/**
	 * Month ids follow alphabetical order: april 2131099754, august 2131099755, up to september
	 * 2131099896, so adding one to january's id does not give february's.
	 */
	public static final int april = 2131099754;
	public static final int august = 2131099755;
	public static final int days_ago = 2131099771;
	public static final int days_later = 2131099772;
	public static final int december = 2131099773;
	public static final int february = 2131099786;
	/**
	 * Weekday ids are also alphabetical, friday 2131099787 lowest and wednesday 2131099950
	 * highest, so a day index needs its own lookup.
	 */
	public static final int friday = 2131099787;
	/**
	 * hibernating_ ids span 2131099816 to 2131099824, and hibernation_ ids continue from
	 * 2131099825 to 2131099836.
	 */
	public static final int hibernating_app_cutting;
	public static final int hibernating_app_name;
	public static final int hibernating_app_start;
	public static final int hibernating_cancel = 2131099819;
	public static final int hibernating_done = 2131099820;
	public static final int hibernating_failed;
	public static final int hibernating_next;
	public static final int hibernating_result;
	public static final int hibernating_success;
	public static final int hibernation_black_list_header;
	public static final int hibernation_complete = 2131099826;
	public static final int hibernation_finish = 2131099827;
	/**
	 * The three force_stop ids take 2131099685 to 2131099687, right after app_auto_install_replace
	 * at 2131099684.
	 */
	public static final int hibernation_force_stop;
	public static final int hibernation_force_stop_miui;
	public static final int hibernation_force_stop_samsung;
	public static final int hibernation_guide_notification = 2131099828;
	public static final int hibernation_loading = 2131099829;
	public static final int hibernation_no_need = 2131099830;
	public static final int hibernation_one_key = 2131099831;
	public static final int hibernation_start;
	public static final int hibernation_summary_content;
	public static final int hibernation_summary_none;
	public static final int hibernation_toast_notification = 2131099835;
	public static final int hibernation_white_list_header;
	public static final int january = 2131099842;
	public static final int july = 2131099843;
	public static final int june = 2131099844;
	public static final int last_week_prefix = 2131099848;
	public static final int march = 2131099850;
	public static final int may = 2131099851;
	public static final int monday = 2131099855;
	public static final int november = 2131099863;
	/**
	 * Alphabetical order puts _three (2131099866) before _two (2131099867), so these four cannot
	 * be indexed as base plus level.
	 */
	public static final int num_split_level_base = 2131099864;
	public static final int num_split_level_base_one = 2131099865;
	public static final int num_split_level_base_three = 2131099866;
	public static final int num_split_level_base_two = 2131099867;
	public static final int october = 2131099868;
	public static final int one_month = 2131099869;
	public static final int one_week = 2131099870;
	public static final int saturday = 2131099890;
	public static final int seperator_mark = 2131099895;
	public static final int september = 2131099896;
	/**
	 * Though listed near the end, its value 2131099667 comes right after the abc_ block.
	 */
	public static final int status_bar_notification_info_overflow = 2131099667;
	public static final int sunday = 2131099917;
	public static final int thursday = 2131099926;
	public static final int today = 2131099936;
	public static final int tuesday = 2131099937;
	public static final int two_weeks = 2131099938;
	public static final int wednesday = 2131099950;
	public static final int yesterday = 2131099951;

	static {
		// Each field declared above without a value is assigned here exactly once; omitting or
		// repeating one fails compilation.
		accessibility_unable_message = 2131099726;
		accessibility_unable_restart = 2131099727;
		accessibility_unable_title = 2131099728;
		app_auto_install_allow_once = 2131099668;
		app_auto_install_confirm = 2131099669;
		app_auto_install_confirm_uppercase = 2131099670;
		app_auto_install_done = 2131099671;
		app_auto_install_done_miui = 2131099672;
		app_auto_install_finish_miui = 2131099673;
		app_auto_install_install = 2131099674;
		app_auto_install_lenovo_install_success = 2131099675;
		app_auto_install_lenovo_install_success_button = 2131099676;
		app_auto_install_lenovo_no_perm = 2131099678;
		app_auto_install_lenovo_pass_le_security = 2131099679;
		app_auto_install_lenovo_perm = 2131099680;
		app_auto_install_lenovo_security_change_permission = 2131099681;
		app_auto_install_lenovo_security_success = 2131099682;
		app_auto_install_next = 2131099683;
		app_auto_install_replace = 2131099684;
		app_auto_install_steps = 2131099743;
		hibernating_app_cutting = 2131099816;
		hibernating_app_name = 2131099817;
		hibernating_app_start = 2131099818;
		hibernating_failed = 2131099821;
		hibernating_next = 2131099822;
		hibernating_result = 2131099823;
		hibernating_success = 2131099824;
		hibernation_black_list_header = 2131099825;
		hibernation_force_stop = 2131099685;
		hibernation_force_stop_miui = 2131099686;
		hibernation_force_stop_samsung = 2131099687;
		hibernation_start = 2131099832;
		hibernation_summary_content = 2131099833;
		hibernation_summary_none = 2131099834;
		hibernation_white_list_header = 2131099836;
	}
}
