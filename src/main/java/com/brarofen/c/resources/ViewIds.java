/*
 * Maps each view name to a fixed int between 2131558400 and 2131558735. Blank lines split the
 * fields into three groups, and both within and across the groups declaration order differs from
 * numeric order. No field's value can therefore be computed from another field's position. All
 * values are compile-time constants that the Java compiler inlines into the classes that read
 * them, so those classes must be recompiled after any change here. No constructor is declared, so
 * Java adds a public no-argument one.
 */
package com.brarofen.c.resources;

public final class ViewIds {

	/**
	 * This is the first field but not the smallest. action_bar_activity_content, two lines below,
	 * holds the minimum at 2131558400, while action0 is 2131558644.
	 */
	public static final int action0 = 2131558644;
	public static final int action_bar = 2131558524;
	public static final int action_bar_activity_content = 2131558400;
	public static final int action_bar_container = 2131558523;
	public static final int action_bar_root = 2131558519;
	public static final int action_bar_spinner = 2131558401;
	public static final int action_bar_subtitle = 2131558493;
	public static final int action_bar_title = 2131558492;
	public static final int action_context_bar = 2131558525;
	public static final int action_divider = 2131558652;
	public static final int action_menu_divider = 2131558402;
	public static final int action_menu_presenter = 2131558403;
	public static final int action_mode_bar = 2131558521;
	public static final int action_mode_bar_stub = 2131558520;
	public static final int action_mode_close_button = 2131558494;
	public static final int activity_chooser_view_content = 2131558495;
	public static final int alertTitle = 2131558507;
	/**
	 * always, beginning, middle, never and ifRoom are plain ints like every other field here.
	 * Their word-like names give them no special behaviour inside this class.
	 */
	public static final int always = 2131558477;
	public static final int beginning = 2131558475;
	public static final int buttonPanel = 2131558502;
	public static final int cancel_action = 2131558645;
	public static final int checkbox = 2131558516;
	public static final int chronometer = 2131558655;
	public static final int collapseActionView = 2131558478;
	public static final int contentPanel = 2131558508;
	public static final int custom = 2131558514;
	public static final int customPanel = 2131558513;
	public static final int decor_content_parent = 2131558522;
	public static final int default_activity_button = 2131558498;
	public static final int dialog_button_container = 2131558544;
	public static final int dialog_custom_container = 2131558542;
	public static final int disableHome = 2131558429;
	public static final int edit_query = 2131558526;
	public static final int end = 2131558450;
	public static final int end_padder = 2131558658;
	public static final int expand_activities_button = 2131558496;
	public static final int expanded_menu = 2131558515;
	public static final int header = 2131558613;
	public static final int home = 2131558404;
	public static final int homeAsUp = 2131558430;
	public static final int horizontal = 2131558466;
	public static final int icon = 2131558500;
	public static final int ifRoom = 2131558479;
	public static final int item_touch_helper_previous_elevation = 2131558406;
	public static final int line1 = 2131558653;
	public static final int line3 = 2131558657;
	public static final int listMode = 2131558426;
	public static final int list_item = 2131558499;
	public static final int ltr = 2131558468;
	public static final int media_actions = 2131558651;
	public static final int middle = 2131558476;
	public static final int more = 2131558585;
	/**
	 * multiply, screen, src_atop, src_in and src_over take the consecutive values 2131558456 to
	 * 2131558460. They are grouped by number even though they are scattered by name.
	 */
	public static final int multiply = 2131558456;
	public static final int never = 2131558480;
	public static final int none = 2131558431;
	public static final int normal = 2131558427;
	public static final int parentPanel = 2131558504;
	public static final int progress_circular = 2131558408;
	public static final int progress_horizontal = 2131558409;
	public static final int radio = 2131558518;
	public static final int rtl = 2131558469;
	public static final int screen = 2131558457;
	public static final int scrollIndicatorDown = 2131558512;
	public static final int scrollIndicatorUp = 2131558509;
	public static final int scrollView = 2131558510;
	public static final int search_badge = 2131558528;
	public static final int search_bar = 2131558527;
	public static final int search_button = 2131558529;
	public static final int search_close_btn = 2131558534;
	public static final int search_edit_frame = 2131558530;
	public static final int search_go_btn = 2131558536;
	public static final int search_mag_icon = 2131558531;
	public static final int search_plate = 2131558532;
	public static final int search_src_text = 2131558533;
	public static final int search_voice_btn = 2131558537;
	public static final int select_dialog_listview = 2131558538;
	public static final int showCustom = 2131558432;
	public static final int showHome = 2131558433;
	public static final int showTitle = 2131558434;
	public static final int spacer = 2131558503;
	public static final int split_action_bar = 2131558411;
	public static final int src_atop = 2131558458;
	public static final int src_in = 2131558459;
	public static final int src_over = 2131558460;
	public static final int status_bar_latest_event_content = 2131558650;
	public static final int submit_area = 2131558535;
	public static final int tabMode = 2131558428;
	/**
	 * The tag_log_ constants run without gaps from 2131558412 to 2131558423. These twelve values
	 * follow the same order as the lines.
	 */
	public static final int tag_log_card_show_action = 2131558412;
	public static final int tag_log_extra_packages = 2131558413;
	public static final int tag_log_forbidden_page_show = 2131558414;
	public static final int tag_log_index_packages = 2131558415;
	public static final int tag_log_module = 2131558416;
	public static final int tag_log_page_uri = 2131558417;
	public static final int tag_log_page_uri_anchor = 2131558418;
	public static final int tag_log_page_uri_params = 2131558419;
	public static final int tag_log_page_vertical = 2131558420;
	public static final int tag_log_view_enable_card_show = 2131558421;
	public static final int tag_log_view_enable_sub_card_show = 2131558422;
	public static final int tag_log_view_packages = 2131558423;
	/**
	 * text is 2131558612 and text2 is 2131558656, so a digit suffix does not mean the values are
	 * adjacent.
	 */
	public static final int text = 2131558612;
	public static final int text2 = 2131558656;
	public static final int textSpacerNoButtons = 2131558511;
	public static final int time = 2131558654;
	public static final int title = 2131558501;
	public static final int title_template = 2131558506;
	public static final int topPanel = 2131558505;
	public static final int up = 2131558424;
	public static final int useLogo = 2131558435;
	public static final int vertical = 2131558467;
	public static final int wrap_content = 2131558491;
	public static final int withText = 2131558481;

	/**
	 * The second group holds container, dialog and icon ids. Their values range from 2131558539 to
	 * 2131558731 without following the line order.
	 */
	public static final int content_container = 2131558548;
	public static final int action_button = 2131558552;
	public static final int dialog_message_container = 2131558540;
	public static final int dialog_title = 2131558539;
	public static final int sub_title = 2131558554;
	public static final int dialog_message = 2131558541;
	public static final int tips = 2131558549;
	public static final int dialog_custom = 2131558543;
	public static final int dialog_negativeButton = 2131558545;
	public static final int dialog_positiveButton = 2131558546;
	/**
	 * icon_0 to icon_3 count down while their suffixes count up: icon_0 is 2131558731 and icon_3
	 * is 2131558728. Adding n to icon_0 gives icon_n only for n = 0; for n = 1 it yields
	 * 2131558732, which is star1.
	 */
	public static final int icon_0 = 2131558731;
	public static final int icon_1 = 2131558730;
	public static final int icon_2 = 2131558729;
	public static final int icon_3 = 2131558728;

	/**
	 * The third group holds mostly screen-specific ids. The run from black_list_header at
	 * 2131558623 to button_exit at 2131558633 is contiguous and follows the line order.
	 */
	public static final int black_list_header = 2131558623;
	public static final int black_list_title = 2131558624;
	public static final int black_more = 2131558625;
	public static final int black_list_container = 2131558626;
	public static final int black_list_icon = 2131558627;
	public static final int black_list_detail = 2131558628;
	public static final int button_start = 2131558629;
	public static final int no_need_view = 2131558630;
	public static final int loading_view = 2131558631;
	public static final int load_status_container = 2131558632;
	public static final int button_exit = 2131558633;
	/**
	 * hibernating_container through z_small rise by one per line from 2131558714 to 2131558727.
	 * The icon_ ids from the second group take 2131558728 to 2131558731. star1 then resumes the
	 * run at 2131558732 and continues to moon at 2131558735, the largest value in the class.
	 */
	public static final int hibernating_container = 2131558714;
	public static final int hibernate_title = 2131558715;
	public static final int hibernate_status = 2131558716;
	public static final int hibernate_progress = 2131558717;
	public static final int hibernate_count = 2131558718;
	public static final int hibernate_cancel = 2131558719;
	public static final int hibernate_finish_container = 2131558720;
	public static final int hibernate_finish_title = 2131558721;
	public static final int hibernate_finish_button = 2131558722;
	public static final int hibernate_tips_container = 2131558723;
	public static final int hibernate_tips = 2131558724;
	public static final int app_icons = 2131558725;
	public static final int z_big = 2131558726;
	public static final int z_small = 2131558727;
	public static final int star1 = 2131558732;
	public static final int star2 = 2131558733;
	public static final int star3 = 2131558734;
	public static final int moon = 2131558735;
	/**
	 * From check_box onward the ordering breaks down again. white_list_title, 2131558618, is
	 * declared after white_list_container, 2131558620, and white_list_header, 2131558617, comes
	 * near the end.
	 */
	public static final int check_box = 2131558611;
	public static final int white_list_container = 2131558620;
	public static final int white_list_title = 2131558618;
	public static final int white_more = 2131558619;
	public static final int white_list_icon = 2131558621;
	public static final int white_list_detail = 2131558622;
	/**
	 * content, 2131558599, and the onboard_ entries, 2131558586 to 2131558588, sit numerically
	 * below the black_list_ block declared above them.
	 */
	public static final int content = 2131558599;
	public static final int info = 2131558616;
	public static final int cloud = 2131558615;
	public static final int onboard_start = 2131558588;
	public static final int onboard_tips = 2131558586;
	public static final int shortcut = 2131558517;
	/**
	 * image at 2131558497 is far below the rest of this group. Numerically it falls between
	 * expand_activities_button at 2131558496 and default_activity_button at 2131558498 in the
	 * first group.
	 */
	public static final int image = 2131558497;
	public static final int white_list_header = 2131558617;
	public static final int status_container = 2131558614;
	public static final int onboard_indicator = 2131558587;

}
