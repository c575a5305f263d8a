/*
 * Maps each string resource name to the integer id that the Android resource table uses for that
 * string. Code passes an id such as app_name to Context.getString or to a view setter and gets the
 * text for the current locale. The class holds only constants, so it has no state, no methods and
 * no required order of calls. Every value shares the upper half 0x7f06, which is the string type
 * in this package's resource ids. The lower half indexes the entry, running from 0x0000 to 0x012f
 * over 304 fields, and no two fields share a value.
 */
package com.ixvilin;

/**
 * Final and made only of static fields, so it is never subclassed or instantiated, and callers
 * read fields directly, as in R$string.cancel. Fields are sorted by name, not by id, which is why
 * the values jump back and forth: the abc_ group takes entries 0x00 to 0x12, while entries 0x13 to
 * 0x4b are scattered among status_bar, app_auto_install, hibernation_force_stop and umeng_fb_
 * names further down.
 */
public final class R$string {
    /**
     * Entry 0 of the string type: 0x7f060000 splits into 0x7f, 0x06 and 0x0000. Each field is a
     * static final int with a constant initialiser, so javac copies the number into every class
     * that reads it. Changing a value here without recompiling those classes leaves them asking
     * for the old id.
     */
    public static final int abc_action_bar_home_description = 0x7f060000;
    public static final int abc_action_bar_home_description_format = 0x7f060001;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f060002;
    public static final int abc_action_bar_up_description = 0x7f060003;
    public static final int abc_action_menu_overflow_description = 0x7f060004;
    public static final int abc_action_mode_done = 0x7f060005;
    public static final int abc_activity_chooser_view_see_all = 0x7f060006;
    public static final int abc_activitychooserview_choose_application = 0x7f060007;
    public static final int abc_capital_off = 0x7f060008;
    public static final int abc_capital_on = 0x7f060009;
    public static final int abc_search_hint = 0x7f06000a;
    public static final int abc_searchview_description_clear = 0x7f06000b;
    public static final int abc_searchview_description_query = 0x7f06000c;
    public static final int abc_searchview_description_search = 0x7f06000d;
    public static final int abc_searchview_description_submit = 0x7f06000e;
    public static final int abc_searchview_description_voice = 0x7f06000f;
    public static final int abc_shareactionprovider_share_with = 0x7f060010;
    public static final int abc_shareactionprovider_share_with_application = 0x7f060011;
    public static final int abc_toolbar_collapse_description = 0x7f060012;
    /**
     * Numbering resumes at 0x4c after the abc_ group ended at 0x12, because the entries in between
     * belong to fields listed later. A field's position in this listing therefore says nothing
     * about its value.
     */
    public static final int acc_auto_install_service_description = 0x7f06004c;
    public static final int acc_auto_install_service_name = 0x7f06004d;
    public static final int accessibility_unable_message = 0x7f06004e;
    public static final int accessibility_unable_restart = 0x7f06004f;
    public static final int accessibility_unable_title = 0x7f060050;
    public static final int ad_folder_garbage_tip = 0x7f060051;
    public static final int ads_tips = 0x7f060052;
    public static final int ago = 0x7f060053;
    public static final int and_so_on = 0x7f060054;
    public static final int apk_garbage_subtitle_installed = 0x7f060055;
    public static final int apk_garbage_subtitle_non_installed = 0x7f060056;
    public static final int apk_garbage_tip = 0x7f060057;
    public static final int apk_garbage_title = 0x7f060058;
    /**
     * This prefix is split across two id blocks: allow_once through finish_miui take 0x14 to 0x19
     * and install through replace take 0x1a to 0x24, while force_turn_off_desc, hint, the setting_
     * fields, steps, tips and title sit at 0x59 to 0x61. A shared prefix does not give a
     * contiguous range, so one id must never be computed from another by adding an offset.
     */
    public static final int app_auto_install_allow_once = 0x7f060014;
    public static final int app_auto_install_confirm = 0x7f060015;
    public static final int app_auto_install_confirm_uppercase = 0x7f060016;
    public static final int app_auto_install_done = 0x7f060017;
    public static final int app_auto_install_done_miui = 0x7f060018;
    public static final int app_auto_install_finish_miui = 0x7f060019;
    /**
     * Here the same prefix switches to the higher block. force_turn_off_desc is 0x59, directly
     * after apk_garbage_title at 0x58, and not after app_auto_install_finish_miui at 0x19.
     */
    public static final int app_auto_install_force_turn_off_desc = 0x7f060059;
    public static final int app_auto_install_force_turn_off_title = 0x7f06005a;
    public static final int app_auto_install_hint = 0x7f06005b;
    /**
     * install takes 0x1a, right after finish_miui at 0x19, even though three higher-block fields
     * are listed between them. Reading the ids top to bottom therefore zigzags 0x19, 0x59, 0x5a,
     * 0x5b, 0x1a.
     */
    public static final int app_auto_install_install = 0x7f06001a;
    public static final int app_auto_install_lenovo_install_success = 0x7f06001b;
    public static final int app_auto_install_lenovo_install_success_button = 0x7f06001c;
    public static final int app_auto_install_lenovo_le_install_success = 0x7f06001d;
    public static final int app_auto_install_lenovo_no_perm = 0x7f06001e;
    public static final int app_auto_install_lenovo_pass_le_security = 0x7f06001f;
    public static final int app_auto_install_lenovo_perm = 0x7f060020;
    public static final int app_auto_install_lenovo_security_change_permission = 0x7f060021;
    public static final int app_auto_install_lenovo_security_success = 0x7f060022;
    public static final int app_auto_install_next = 0x7f060023;
    public static final int app_auto_install_replace = 0x7f060024;
    /**
     * setting_button takes 0x5c, continuing the high block straight from hint at 0x5b, because the
     * low-block fields listed between them (install through replace) do not use high-block
     * numbers.
     */
    public static final int app_auto_install_setting_button = 0x7f06005c;
    public static final int app_auto_install_setting_desc = 0x7f06005d;
    public static final int app_auto_install_setting_title = 0x7f06005e;
    public static final int app_auto_install_steps = 0x7f06005f;
    public static final int app_auto_install_tips = 0x7f060060;
    public static final int app_auto_install_title = 0x7f060061;
    public static final int app_download_desc = 0x7f060062;
    public static final int app_download_label = 0x7f060063;
    public static final int app_list_title = 0x7f060064;
    public static final int app_mem_garbage_tip = 0x7f060065;
    public static final int app_mem_garbage_title = 0x7f060066;
    public static final int app_name = 0x7f060067;
    public static final int appbar_scrolling_view_behavior = 0x7f060068;
    public static final int append_more = 0x7f060069;
    /**
     * Month and weekday names are separate entries in name order, not calendar order: april is
     * 0x6a and august 0x6b, while january is 0xc2. Code that needs a month or weekday by number
     * has to map each one to its field explicitly rather than add an index to one id.
     */
    public static final int april = 0x7f06006a;
    public static final int august = 0x7f06006b;
    public static final int cache_tip_downloading_garbage_info = 0x7f06006c;
    public static final int cache_tip_processing_garbage_info = 0x7f06006d;
    public static final int cancel = 0x7f06006e;
    public static final int card_app_install_users = 0x7f06006f;
    public static final int card_app_sub_title = 0x7f060070;
    public static final int card_uninstall_sub_title = 0x7f060071;
    public static final int character_counter_pattern = 0x7f060072;
    public static final int clean = 0x7f060073;
    public static final int clean_all = 0x7f060074;
    public static final int clean_has_no_effect = 0x7f060075;
    public static final int clean_selected = 0x7f060076;
    /**
     * cleaning_tip_format and cleaning_tip_prefix are two independent entries, 0x77 and 0x78. Each
     * must be looked up by its own field, since nothing links them beyond the shared name prefix.
     */
    public static final int cleaning_tip_format = 0x7f060077;
    public static final int cleaning_tip_prefix = 0x7f060078;
    public static final int confirm = 0x7f060079;
    public static final int copyright = 0x7f06007a;
    public static final int days_ago = 0x7f06007b;
    public static final int days_later = 0x7f06007c;
    public static final int december = 0x7f06007d;
    public static final int deep_clean = 0x7f06007e;
    public static final int deep_clean_tips = 0x7f06007f;
    public static final int deep_confirm_cancel = 0x7f060080;
    public static final int deep_confirm_confirm = 0x7f060081;
    public static final int deep_confirm_desc = 0x7f060082;
    public static final int deep_confirm_title = 0x7f060083;
    public static final int default_size_text = 0x7f060084;
    public static final int download = 0x7f060085;
    public static final int download_content_text_fail = 0x7f060086;
    public static final int download_content_text_success = 0x7f060087;
    public static final int download_progress = 0x7f060088;
    public static final int downloading = 0x7f060089;
    public static final int february = 0x7f06008a;
    public static final int friday = 0x7f06008b;
    public static final int garbage_dialog_alert_label = 0x7f06008c;
    public static final int garbage_dialog_apk_app_label = 0x7f06008d;
    public static final int garbage_dialog_apk_label = 0x7f06008e;
    public static final int garbage_dialog_desc_label = 0x7f06008f;
    public static final int garbage_dialog_ignore = 0x7f060090;
    public static final int garbage_dialog_path_label = 0x7f060091;
    public static final int garbage_dialog_report = 0x7f060092;
    public static final int garbage_dialog_size_label = 0x7f060093;
    public static final int garbage_ignore_confirm_content = 0x7f060094;
    public static final int garbage_ignore_confirm_title = 0x7f060095;
    public static final int garbage_ignore_do_not_show = 0x7f060096;
    public static final int garbage_ignore_empty_hint_button = 0x7f060097;
    public static final int garbage_ignore_empty_hint_desc = 0x7f060098;
    public static final int garbage_ignore_empty_hint_title = 0x7f060099;
    public static final int garbage_ignore_toast = 0x7f06009a;
    public static final int garbage_list_deep_footer_desc = 0x7f06009b;
    public static final int garbage_list_deep_footer_title = 0x7f06009c;
    public static final int garbage_report_app_err = 0x7f06009d;
    public static final int garbage_report_contact_hint = 0x7f06009e;
    public static final int garbage_report_contact_title = 0x7f06009f;
    public static final int garbage_report_desc_hint = 0x7f0600a0;
    public static final int garbage_report_detail_title = 0x7f0600a1;
    public static final int garbage_report_file_err = 0x7f0600a2;
    public static final int garbage_report_other_err = 0x7f0600a3;
    public static final int garbage_report_title = 0x7f0600a4;
    public static final int garbage_report_toast = 0x7f0600a5;
    public static final int hibernate_card_desc = 0x7f0600a6;
    public static final int hibernate_card_title = 0x7f0600a7;
    public static final int hibernating_app_cutting = 0x7f0600a8;
    public static final int hibernating_app_name = 0x7f0600a9;
    public static final int hibernating_app_start = 0x7f0600aa;
    public static final int hibernating_cancel = 0x7f0600ab;
    public static final int hibernating_done = 0x7f0600ac;
    public static final int hibernating_failed = 0x7f0600ad;
    public static final int hibernating_next = 0x7f0600ae;
    public static final int hibernating_result = 0x7f0600af;
    public static final int hibernating_success = 0x7f0600b0;
    public static final int hibernation_black_list_header = 0x7f0600b1;
    public static final int hibernation_complete = 0x7f0600b2;
    public static final int hibernation_finish = 0x7f0600b3;
    /**
     * hibernation_force_stop and its two suffixed variants take 0x25 to 0x27 in the low block.
     * Their neighbours in this listing, hibernation_finish at 0xb3 and
     * hibernation_guide_notification at 0xb4, are consecutive in the high block. The three
     * variants are distinct ids, so choosing one is up to the calling code and is not encoded in
     * the id.
     */
    public static final int hibernation_force_stop = 0x7f060025;
    public static final int hibernation_force_stop_miui = 0x7f060026;
    public static final int hibernation_force_stop_samsung = 0x7f060027;
    /**
     * guide_notification at 0xb4 follows hibernation_finish at 0xb3 directly, showing that the
     * three force_stop fields listed between them took no high-block numbers.
     */
    public static final int hibernation_guide_notification = 0x7f0600b4;
    public static final int hibernation_loading = 0x7f0600b5;
    public static final int hibernation_no_need = 0x7f0600b6;
    public static final int hibernation_one_key = 0x7f0600b7;
    public static final int hibernation_start = 0x7f0600b8;
    public static final int hibernation_summary_content = 0x7f0600b9;
    public static final int hibernation_summary_none = 0x7f0600ba;
    public static final int hibernation_toast_notification = 0x7f0600bb;
    public static final int hibernation_white_list_header = 0x7f0600bc;
    public static final int ignore_confirm_cancel = 0x7f0600bd;
    public static final int ignore_confirm_confirm = 0x7f0600be;
    public static final int ignore_confirm_desc = 0x7f0600bf;
    public static final int ignore_confirm_title = 0x7f0600c0;
    public static final int install = 0x7f0600c1;
    public static final int january = 0x7f0600c2;
    public static final int july = 0x7f0600c3;
    public static final int june = 0x7f0600c4;
    public static final int large_file_garbage_sub_title_ext = 0x7f0600c5;
    public static final int large_file_garbage_sub_title_no_ext = 0x7f0600c6;
    public static final int large_file_garbage_tip = 0x7f0600c7;
    public static final int last_week_prefix = 0x7f0600c8;
    public static final int loading = 0x7f0600c9;
    public static final int march = 0x7f0600ca;
    public static final int may = 0x7f0600cb;
    public static final int mem_info = 0x7f0600cc;
    public static final int mem_info_best = 0x7f0600cd;
    public static final int mem_info_cleaned = 0x7f0600ce;
    public static final int monday = 0x7f0600cf;
    public static final int need_storage_permission = 0x7f0600d0;
    public static final int no_enough_storage_desc = 0x7f0600d1;
    public static final int no_enough_storage_title = 0x7f0600d2;
    public static final int notification_inbox_action = 0x7f0600d3;
    public static final int notification_inbox_apk_title = 0x7f0600d4;
    public static final int notification_inbox_desc = 0x7f0600d5;
    public static final int notification_inbox_title = 0x7f0600d6;
    public static final int november = 0x7f0600d7;
    /**
     * The ids follow the sorted names, so the _three variant (0xda) comes before _two (0xdb). Code
     * that maps a level to an id can't add the level to the base id: 0xd8 + 2 gives 0xda, which is
     * _three, not _two.
     */
    public static final int num_split_level_base = 0x7f0600d8;
    public static final int num_split_level_base_one = 0x7f0600d9;
    public static final int num_split_level_base_three = 0x7f0600da;
    public static final int num_split_level_base_two = 0x7f0600db;
    public static final int october = 0x7f0600dc;
    public static final int one_month = 0x7f0600dd;
    public static final int one_week = 0x7f0600de;
    public static final int open = 0x7f0600df;
    public static final int promote_title_deep_clean = 0x7f0600e0;
    public static final int promote_title_notification = 0x7f0600e1;
    public static final int remain_confirm_cancel = 0x7f0600e2;
    public static final int remain_confirm_confirm = 0x7f0600e3;
    public static final int remain_confirm_desc = 0x7f0600e4;
    public static final int remain_confirm_title = 0x7f0600e5;
    public static final int reminder_apk_sub_title = 0x7f0600e6;
    public static final int reminder_apk_title = 0x7f0600e7;
    public static final int reminder_callback_sub_title = 0x7f0600e8;
    public static final int reminder_callback_title = 0x7f0600e9;
    public static final int reminder_enable_toast = 0x7f0600ea;
    public static final int reminder_extreme_low_storage_sub_title = 0x7f0600eb;
    public static final int reminder_extreme_low_storage_title = 0x7f0600ec;
    public static final int reminder_garbage_sub_title = 0x7f0600ed;
    public static final int reminder_garbage_title = 0x7f0600ee;
    public static final int reminder_low_storage_sub_title = 0x7f0600ef;
    public static final int reminder_low_storage_title = 0x7f0600f0;
    public static final int residual_garbage_tip = 0x7f0600f1;
    public static final int saturday = 0x7f0600f2;
    public static final int scan_finish_tip = 0x7f0600f3;
    public static final int scanning_tip_format = 0x7f0600f4;
    public static final int scanning_tip_prefix = 0x7f0600f5;
    public static final int selected_size_prefix = 0x7f0600f6;
    /**
     * The name is spelled as it stands here. Java code uses this field, and XML references by name
     * must use the same spelling, or the lookup fails at build time.
     */
    public static final int seperator_mark = 0x7f0600f7;
    public static final int september = 0x7f0600f8;
    public static final int settings = 0x7f0600f9;
    public static final int settings_feedback = 0x7f0600fa;
    public static final int settings_ignore = 0x7f0600fb;
    public static final int settings_reminder = 0x7f0600fc;
    public static final int settings_shortcut = 0x7f0600fd;
    public static final int settings_shortcut_created = 0x7f0600fe;
    public static final int settings_storage_bar = 0x7f0600ff;
    public static final int shortcut_confirm_cancel = 0x7f060100;
    public static final int shortcut_confirm_confirm = 0x7f060101;
    public static final int shortcut_confirm_desc = 0x7f060102;
    public static final int shortcut_confirm_title = 0x7f060103;
    public static final int start_download = 0x7f060104;
    /**
     * Takes 0x13, the slot right after the abc_ group's last entry 0x12, even though it is listed
     * among the s names.
     */
    public static final int status_bar_notification_info_overflow = 0x7f060013;
    /**
     * storage_status_confirm_confirm takes 0x105, directly after start_download at 0x104. The
     * field listed between them drew its number from the low block.
     */
    public static final int storage_status_confirm_confirm = 0x7f060105;
    public static final int storage_status_confirm_ignore = 0x7f060106;
    public static final int storage_status_confirm_sub_title = 0x7f060107;
    public static final int storage_status_confirm_title = 0x7f060108;
    public static final int storage_status_sub_title = 0x7f060109;
    public static final int storage_status_title = 0x7f06010a;
    public static final int sub_title_empty_result = 0x7f06010b;
    public static final int suggest_clean = 0x7f06010c;
    public static final int sunday = 0x7f06010d;
    public static final int system_cache_garbage_desc = 0x7f06010e;
    public static final int system_cache_garbage_tip = 0x7f06010f;
    public static final int system_cache_garbage_title = 0x7f060110;
    public static final int task_ad_folder = 0x7f060111;
    public static final int task_apk = 0x7f060112;
    public static final int task_app_cache = 0x7f060113;
    public static final int task_residual = 0x7f060114;
    public static final int task_system_cache = 0x7f060115;
    public static final int thursday = 0x7f060116;
    public static final int title_cleaned = 0x7f060117;
    public static final int title_cleaning = 0x7f060118;
    public static final int title_deep = 0x7f060119;
    public static final int title_empty_result = 0x7f06011a;
    public static final int title_ignored = 0x7f06011b;
    public static final int title_result = 0x7f06011c;
    public static final int title_scanning = 0x7f06011d;
    public static final int toast_download_crack = 0x7f06011e;
    public static final int toast_download_fail = 0x7f06011f;
    public static final int today = 0x7f060120;
    public static final int tuesday = 0x7f060121;
    public static final int two_weeks = 0x7f060122;
    /**
     * The umeng_fb_ group holds 0x28 through 0x4b in two runs, 0x28 to 0x3c and 0x3d to 0x4b. The
     * two questions_ fields break the sequence because they take high-block ids 0x123 and 0x124.
     */
    public static final int umeng_fb_back = 0x7f060028;
    public static final int umeng_fb_change_contact_title = 0x7f060029;
    public static final int umeng_fb_contact_email = 0x7f06002a;
    public static final int umeng_fb_contact_info = 0x7f06002b;
    public static final int umeng_fb_contact_info_hint = 0x7f06002c;
    public static final int umeng_fb_contact_key_email = 0x7f06002d;
    public static final int umeng_fb_contact_key_other = 0x7f06002e;
    public static final int umeng_fb_contact_key_phone = 0x7f06002f;
    public static final int umeng_fb_contact_key_qq = 0x7f060030;
    public static final int umeng_fb_contact_other = 0x7f060031;
    public static final int umeng_fb_contact_phone = 0x7f060032;
    public static final int umeng_fb_contact_qq = 0x7f060033;
    public static final int umeng_fb_contact_save = 0x7f060034;
    public static final int umeng_fb_count_down = 0x7f060035;
    public static final int umeng_fb_feedback = 0x7f060036;
    public static final int umeng_fb_no_record_permission = 0x7f060037;
    public static final int umeng_fb_notification_content_formatter_multiple_msg = 0x7f060038;
    public static final int umeng_fb_notification_content_formatter_single_msg = 0x7f060039;
    public static final int umeng_fb_notification_ticker_text = 0x7f06003a;
    public static final int umeng_fb_please_select_picture = 0x7f06003b;
    public static final int umeng_fb_press_speech = 0x7f06003c;
    /**
     * The field name keeps the spelling anwser, and references by name in code or XML have to
     * match it exactly.
     */
    public static final int umeng_fb_questions_anwser = 0x7f060123;
    public static final int umeng_fb_questions_question = 0x7f060124;
    /**
     * record_fail takes 0x3d, continuing the low run from press_speech at 0x3c and skipping over
     * the two questions_ fields listed above it.
     */
    public static final int umeng_fb_record_fail = 0x7f06003d;
    public static final int umeng_fb_record_time_short = 0x7f06003e;
    public static final int umeng_fb_release_cancel = 0x7f06003f;
    public static final int umeng_fb_release_send = 0x7f060040;
    public static final int umeng_fb_reply_content_default = 0x7f060041;
    public static final int umeng_fb_send = 0x7f060042;
    public static final int umeng_fb_send_fail = 0x7f060043;
    public static final int umeng_fb_sending = 0x7f060044;
    public static final int umeng_fb_slide_up_cancel = 0x7f060045;
    public static final int umeng_fb_time_minutes_ago = 0x7f060046;
    public static final int umeng_fb_time_pre_year_format = 0x7f060047;
    public static final int umeng_fb_time_right_now = 0x7f060048;
    public static final int umeng_fb_time_this_year_format = 0x7f060049;
    public static final int umeng_fb_title = 0x7f06004a;
    public static final int umeng_fb_write_contact_title = 0x7f06004b;
    /**
     * Takes 0x125, continuing the high block from umeng_fb_questions_question at 0x124 rather than
     * from the last low-block umeng_fb_ entry at 0x4b.
     */
    public static final int uninstall = 0x7f060125;
    public static final int uninstall_title = 0x7f060126;
    public static final int update_downloading = 0x7f060127;
    public static final int update_ignore = 0x7f060128;
    public static final int update_install = 0x7f060129;
    public static final int update_snack_label = 0x7f06012a;
    public static final int update_update_log_more = 0x7f06012b;
    public static final int watch_dog_desc = 0x7f06012c;
    public static final int watch_dog_label = 0x7f06012d;
    public static final int wednesday = 0x7f06012e;
    /**
     * The highest entry, 0x7f06012f, is index 303 and closes the 304 entries of this type. Ids are
     * assigned when resources are compiled, so adding or removing a string can renumber others.
     * Stored or transmitted data should keep the resource name or the text rather than the raw
     * number.
     */
    public static final int yesterday = 0x7f06012f;
}
