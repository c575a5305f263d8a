/*
 * Carries one set of online configuration values as private String fields and exposes them, apart
 * from the update getter, only through toMap. toMap walks this class's declared fields by
 * reflection and uses each field's name as the map key, so the field names are the key contract:
 * renaming, adding or removing a field changes the map directly. Every field starts as an empty
 * string, so a value never assigned comes out as "" rather than null.
 */
package com.brarofen.p4.onlineconfig;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class OnlineConfigResult implements Serializable{

  /**
   * Nothing here parses or validates any value; versions, counts and hours alike stay raw text for
   * whoever reads the map to convert.
   */
  private String cfg_version = "";

  /**
   * The only field with its own getter; every other field is reachable only through toMap.
   */
  private String update = "";

  /**
   * Numbered fields such as push_switcher_1 to push_switcher_4 and banner_1 to banner_4 become
   * unrelated keys in toMap; nothing indexes them, so another slot means another field.
   */
  private String push_switcher_1 = "";

  private String push_switcher_2 = "";

  private String push_switcher_3 = "";

  private String push_switcher_4 = "";

  private String wandou_apps_num = "";

  private String auth_code_v2_switcher = "";

  private String share_text = "";

  private String banner_1 = "";
  private String banner_2 = "";
  private String banner_3 = "";
  private String banner_4 = "";

  private String default_open_cloud_backup_switcher = "";

  private String default_open_photosync_switcher = "";

  private String entry_video_switcher = "";
  private String entry_music_switcher = "";
  private String entry_wallpaper_switcher = "";
  private String entry_theme_switcher = "";
  private String entry_cartoon_switcher = "";
  private String entry_games_switcher = "";
  private String entry_online_games_switcher = "";
  private String online_game_entrance_white_list = "";
  private String quick_bird_white_list = "";

  /**
   * Fields ending in _json hold their payload as plain text; this class never decodes it, so a
   * malformed value passes through toMap unchanged.
   */
  private String notification_campaign_intent_json = "";
  private String notification_campaign_url_json = "";

  private String wash_compaign_title = "";
  private String wash_compaign_link_text = "";
  private String wash_compaign_link_url = "";
  private String wash_traffic_notification_title = "";

  private String wash_traffic_guide_title = "";
  private String wash_traffic_guide_tips = "";
  private String wash_traffic_guide_enable_title = "";
  private String wash_traffic_guide_enable_tips = "";

  private String wash_useless_app_switcher = "";
  private String wash_signature_ignore_switcher = "";

  private String web_search_source = "";
  private String web_search_ua = "";
  private String web_search_pattern = "";
  private String web_search_query_key = "";
  private String web_search_source_name_key = "";
  private String qr_code_connect = "";

  private String mario_upload_contacts_card_json = "";

  private String mario_upload_contacts_alternative_plan = "";

  private String mario_recommend_login_card_content = "";

  private String mario_recommend_login_card_title = "";

  private String mario_game_folder_more_games = "";

  private String mario_game_folder_boost_result_memory = "";

  private String mario_game_folder_boost_result_percent = "";

  private String mario_game_folder_exclusive_suggestion = "";
  private String mario_game_folder_exclusive_suggestion_json = "";
  private String mario_game_folder_recall_json = "";

  private String mario_game_folder_force_create_shortcut = "";

  private String mario_nintendo_games_white_list = "";

  private String video_entrance_card_title = "";
  private String video_entrance_card_message = "";
  private String video_entrance_card_positive_text = "";
  private String video_entrance_query_set = "";
  private String video_entrance_tag_set = "";
  private String video_entrance_category_set = "";
  private String video_entrance_card_urls = "";
  private String video_entrance_card_action = "";
  private String video_entrance_card_videotype = "";
  private String video_entrance_card_category = "";
  private String video_entrance_card_area = "";
  private String video_entrance_card_year = "";
  private String video_entrance_card_tab_position = "";
  private String video_entrance_card_video_id = "";
  private String video_entrance_card_video_title = "";
  private String video_entrance_homepage_enable = "";
  private String video_entrance_card_banner_url = "";
  private String video_entrance_card_intent_url = "";
  private String video_entrance_card_ui_type = "";

  /**
   * Start and end hours are strings with no range or order check here, so an end hour earlier than
   * the start hour is stored as given.
   */
  private String upgrade_notification_show_hour_start = "";
  private String upgrade_notification_show_hour_end = "";
  private String upgrade_notification_text_config = "";
  private String upgrade_notification_show_network_disconnect_notification = "";

  private String clean_notification_notify_config = "";

  private String html5_controller = "";

  private String account_entrance_show_list = "";

  private String account_game_package_list = "";
  private String account_game_suggest_register = "";
  private String account_game_suggest_register_button = "";
  private String account_game_show_wandou_coin = "";
  private String account_game_wandou_coin_package_list = "";

  private String free_traffic_config = "";
  private String free_traffic_config_wifi_open = "";

  private String mario_game_suggestion_card_title_one_friend = "";
  private String mario_game_suggestion_card_title_one_friend_error = "";
  private String mario_game_suggestion_card_title_all_friend = "";

  private String ebook_apps_white_list = "";
  private String pre_download_time_weights = "";
  private String key_ebook_notify_hour_start_first = "";
  private String key_ebook_notify_hour_start_second = "";
  private String free_traffic_identify_code = "";

  /**
   * OnlineVerticalsController reads a config value under this same name and reports it when its
   * vertical map holds a wrong-typed entry.
   */
  private String vertical_items = "";

  private String uninstall_app_record = "";
  private String homepage_cover_url = "";
  private String homepage_cover_url_4_5 = "";
  private String homepage_action = "";
  private String ip_feedback_interval = "";
  private String ip_feedback_url = "";

  private String short_video_tab_display = "";
  private String hot_video_tab_display = "";

  private String app_detail_related_tab_display = "";

  private String video_download_later_wording = "";

  private String xibaibai_clean_switcher = "";

  private String fp_collect_switcher = "";

  private String mario_game_launcher_show_recall_switcher = "";

  private String game_vertical_notification_title = "";
  private String game_vertical_notification_description = "";

  private String ua_hide_installed_apps = "";

  private String landing_page_config = "";

  private String gift_config = "";

  private String search_config = "";

  private String search_campaign_config = "";

  private String app_vertical_order = "";
  private String app_vertical_order_new = "";

  private String search_hot_words = "";

  private String search_app_likes_rate_display = "";

  private String ebook_tab_config = "";

  private String app_order_channel_white_list = "";

  private String upgrade_notification_channel_white_list = "";

  private String game_vertical_reserve_games = "";

  private String profile_video_history = "";

  private String music_close_vc = "";

  private String music_singer_db_json = "";

  private String must_have_card_show_times = "";

  private String video_episodes_fetched_size = "";

  private String game_launcher_min_days = "";

  private String game_detail_show_recommend = "";

  private String game_vertical_trailer_title = "";
  private String game_vertical_trailer_url = "";
  private String game_vertical_review_title = "";
  private String game_vertical_review_url = "";

  private String uses_feature_gpu_switcher = "";

  private String game_google_service_install_tips = "";

  private String subscribe_sp_notification_config = "";

  private String subscribe_onboard_switch = "";

  /**
   * Unlike the other names it contains a capital letter; since toMap copies field names verbatim,
   * its key is exactly verticals_tabIds, case included.
   */
  private String verticals_tabIds = "";

  private String verticals_infos = "";
  private String sub_ranking_verticals_infos = "";
  private String sub_acg_verticals_infos = "";
  private String category_v3_limit = "";

  private String dark_knowledge_startpage_position = "";

  private String app_detail_verified_key = "";
  private String game_detail_verified_key = "";
  private String enable_verified = "";

  private String phoenix_apk_url = "";
  private String launcher_apk_url = "";
  private String launcher_apk_vc = "";
  private String launcher_apk_icon = "";
  private String launcher_apk_update_log = "";
  private String launcher_zero_game_icon = "";

  private String enable_apk_gl = "";

  public String getUpdate() {
    return update;
  }

  public Map<String, String> toMap() {
    Map<String, String> map = new HashMap<String, String>();
    // getDeclaredFields returns this class's own fields, private ones included, and none from a
    // superclass; reading them needs no setAccessible because the reading code belongs to the
    // declaring class.
    for (Field f : OnlineConfigResult.class.getDeclaredFields()) {
      try {
        // Every declared field must stay a String: a field of another type would make this cast
        // throw ClassCastException, which is not among the caught exceptions. The two caught
        // exceptions only drop that one field from the map rather than failing the whole call.
        map.put(f.getName(), (String) f.get(this));
      } catch (IllegalArgumentException e) {
        // IGNORE EXCEPTION
      } catch (IllegalAccessException e) {
        // IGNORE EXCEPTION
      }
    }
    // The map has one entry per declared field; for example, if update holds "1" and nothing else
    // was set, map.get("update") is "1" and map.get("share_text") is "", while an unknown key such
    // as "foo" gives null.
    return map;
  }
}
