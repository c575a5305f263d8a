/*
 * Builds analytics events and passes each one to the Analytics singleton under the fixed category
 * "mario", with an event type and action chosen by the calling method. Each public method starts
 * from a fresh parameter map, taken from commonParams (account id, root state, friend count), from
 * gameCountParams (size of the launcher's game list) or empty, then adds its own keys and sends it
 * through sendMarioEvent. Several nested enums supply the string values for those keys. A new map
 * is built for every call, so events share no state and a caller's changes never leak into the
 * next event.
 */
package com.brarofen.wan.utils;

import android.text.TextUtils;

import com.brarofen.account.AccountConfig;
import com.brarofen.p4.Analytics;
import com.brarofen.utils.LogUtil;
import com.brarofen.utils.RootUtil;
import com.brarofen.wan.WanUserPreferences;
import com.brarofen.wan.launcher.manager.AppLauncherManager;

import java.util.HashMap;
import java.util.Map;

public class LogHelper
{
  private static final String logTag = LogUtil.getLogTag(LogHelper.class);

  public static void showRegisterDialogAfterGuide() {
    sendMarioEvent("register", "show_register_dialog_after_guide", commonParams());
  }

  public static void clickRegisterDialogAfterGuide(DialogClickType type) {
    Map<String, String> params = commonParams();
    // The enum has no toString override, so the value sent is the constant's name, e.g. "CONFIRM".
    params.put("click_register_dialog_after_guide", type.toString());
    sendMarioEvent("register", "click_action_register_dialog_after_guide", params);
  }

  public static void clickRequestUploadContacts(DialogClickType dialogClickType, RequestUploadContactsEntrance entrance) {
    Map<String, String> params = commonParams();
    params.put("click_type", dialogClickType.toString());
    params.put("entrance", entrance.toString());
    sendMarioEvent("contacts", "click_request_upload_contacts", params);
  }

  public static void showRequestUploadContacts(RequestUploadContactsEntrance entrance) {
    Map<String, String> params = commonParams();
    params.put("entrance", entrance.toString());
    sendMarioEvent("contacts", "show_request_upload_contacts", params);
  }

  public static void showRecallCard(String gamePackageName) {
    Map<String, String> params = gameCountParams();
    params.put("game_packagename", gamePackageName);
    sendMarioEvent("game_folder", "recall_card_show", params);
  }

  public static void showLauncherGame(String gamePackageName, LauncherGameSource launcherSource, MessageType messageType) {
    // Starts from an empty map rather than commonParams or gameCountParams, so this event carries
    // neither account fields nor game_count.
    Map<String, String> params = new HashMap<String, String>();
    params.put("game_packagename", gamePackageName);
    params.put("game_launcher_source", launcherSource.name());
    params.put("message_type", messageType.name());
    sendMarioEvent("game_folder", "launcher_game", params);
  }

  public static void showBlockView(String gamePackageName, String messageId, MessageType messageType) {
    Map<String, String> params = gameCountParams();
    params.put("game_packagename", gamePackageName);
    params.put("message_id", messageId);
    params.put("message_type", messageType.name());
    sendMarioEvent("game_folder", "show_block_view", params);
  }

  /**
   * Single exit point for every event in this class; the first argument to onEvent is always
   * "mario", and type and action name the event group and the event itself.
   */
  private static void sendMarioEvent(String type, String action, Map<String, String> params) {
    Analytics.getInstance().onEvent("mario", type, action, params);
  }

  public static void clickLoginInRegisterDialog() {
    sendMarioEvent("register", "click_login_in_register_dialog", commonParams());
  }

  public static void clickRecallCard(String gamePackageName) {
    Map<String, String> params = gameCountParams();
    params.put("game_packagename", gamePackageName);
    sendMarioEvent("game_folder", "recall_card_click", params);
  }

  public static void clickActionButton(String pn, String messageId, MessageType messageType) {
    Map<String, String> params = gameCountParams();
    params.put("game_packagename", pn);
    params.put("message_id", messageId);
    params.put("message_type", messageType.name());
    sendMarioEvent("game_folder", "click_action_button", params);
  }

  public static void showCreateFolderIcon() {
    sendMarioEvent("game_folder", "create_folder_icon", gameCountParams());
  }

  /**
   * 启动游戏入口
   */
  public static enum LauncherGameSource {
    GIFT,
    GAME_ICON // 游戏图标
  }

  public static enum LauncherDownloadSource {
    GAME_LAUNCHER_SUGGESTION
  }

  public static enum RecommendCardEntrance {
    ACTIVITY,
    TAB
  }

  /**
   * 好友、应用推荐消息的类别
   */
  public static enum RecommendType {
    APP, // 应用推荐
    FRIENDS // 好友推荐
  }

  public static enum ClickType {
    SHOW_LESS,
    SHOW_ALL,
    NEXT_FRIEND,
    CANCEL
  }

  public static enum LauncherRecreateType {
    GAME_PACKAGENAME,
    GAME_COUNT
  }

  /**
   * card类型，用以区分不同card页面的差异
   */
  public static enum CommonAppCardType {
    APP,
    GAME,
    BOTH
  }

  public static enum MessageType {
    GIFT,
    NONE
  }

  /**
   * Gathers account-level fields that several register and contacts events share, reading them
   * fresh on each call.
   */
  private static Map<String, String> commonParams() {
    Map<String, String> params = new HashMap<String, String>();

    String uid = AccountConfig.getWDJUid();
    // The uid key is left out entirely when no account id is available, so consumers must treat a
    // missing key as "not logged in" rather than expecting an empty value.
    if (!TextUtils.isEmpty(uid)) {
      params.put("uid", uid);
    }
    // Both values are sent as text, e.g. "true" for a rooted device and "12" for twelve friends.
    params.put("root", String.valueOf(RootUtil.isRooted()));
    params.put("friends_count", String.valueOf(WanUserPreferences.getFriendsListSize()));

    return params;
  }

  /**
   * Reads the launcher's current game list size at call time, so the count reflects the list as it
   * is when the event fires, e.g. "0" with no games added.
   */
  private static Map<String, String> gameCountParams() {
    Map<String, String> params = new HashMap<String, String>();
    params.put("game_count", String.valueOf(AppLauncherManager.getInstance().getGames().size()));
    return params;
  }

  public static enum RequestUploadContactsEntrance {
    REGISTER_CARD,
    REGISTER_DIALOG,
    CONTACTS_NOTIFY_DIALOG
  }

  public static enum DialogClickType {
    CONFIRM,
    CANCEL,
    BACK
  }

  public static enum UserHomePageEntrance {
    FRIENDS_MANAGE, APPDETAIL_COMMENT, APPDETAIL_FRIENDS, APPDETAIL_LEADERBOARD, ACTIONBAR, ACCOUNT_PROFILE, MY_THING, ACCOUNT_PAGE;
  }
}
