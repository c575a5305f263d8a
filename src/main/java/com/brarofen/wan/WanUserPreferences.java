/*
 * Static getters and setters over one private SharedPreferences file holding counters, flags and
 * timestamps for folder badges, folder recall, suggestion lists and game shortcuts. Every accessor
 * goes through getPrefs, which opens the file on first use and caches it. Writers build an editor,
 * put one or two keys and pass it to SharePrefSubmitor.submit instead of committing it themselves,
 * which is why the lint check on uncommitted editors is silenced. Readers fall back to 0, 0L or
 * false when a key is absent, except the game boost flag.
 */
package com.brarofen.wan;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.brarofen.base.utils.SharePrefSubmitor;
import com.brarofen.p4.PhoenixApplication;

@SuppressLint("CommitPrefEdits")
public final class WanUserPreferences
{
  /**
   * Cached handle, null until the first getPrefs call.
   */
  private static SharedPreferences prefs;

  public static int getFriendsListSize()
  {
    SharedPreferences prefs = getPrefs();
    return prefs.getInt("friends_list_size", 0);
  }

  public static void setFolderIconMessageNum(int folderIconMessageNum)
  {
    SharedPreferences.Editor editor = getPrefs().edit();
    editor.putInt("folder_icon_message_num", folderIconMessageNum);
    SharePrefSubmitor.submit(editor);
  }

  public static void setFolderIconHasDownloadBadge(boolean hasDownloadBadge)
  {
    SharedPreferences.Editor editor = getPrefs().edit();
    editor.putBoolean("folder_icon_has_download_badge", hasDownloadBadge);
    SharePrefSubmitor.submit(editor);
  }

  public static void setFolderMessageNum(int folderMessageNum)
  {
    SharedPreferences.Editor editor = getPrefs().edit();
    editor.putInt("folder_message_num", folderMessageNum);
    SharePrefSubmitor.submit(editor);
  }

  public static int getFolderMessageNum()
  {
    SharedPreferences prefs = getPrefs();
    return prefs.getInt("folder_message_num", 0);
  }

  public static void incrementFolderRecallShowCounts()
  {
    // Read and write use the same key: a stored 4 becomes 5, and an absent count becomes 1.
    long showCounts = getPrefs().getLong("folder_recall_show_counts", 0L) + 1L;
    SharedPreferences.Editor editor = getPrefs().edit();
    editor.putLong("folder_recall_show_counts", showCounts);
    SharePrefSubmitor.submit(editor);
  }

  public static void setFolderRecallLastShowTime(long folderLastRecallTime)
  {
    SharedPreferences.Editor editor = getPrefs().edit();
    editor.putLong("folder_recall_last_show_time", folderLastRecallTime);
    SharePrefSubmitor.submit(editor);
  }

  public static long getFolderRecallShowCounts()
  {
    SharedPreferences prefs = getPrefs();
    return prefs.getLong("folder_recall_show_counts", 0L);
  }

  public static long getFolderRecallLastShowTime()
  {
    SharedPreferences prefs = getPrefs();
    return prefs.getLong("folder_recall_last_show_time", 0L);
  }

  public static void setFolderRecallClickTime(long folderRecallClickTime)
  {
    SharedPreferences.Editor editor = getPrefs().edit();
    editor.putLong("folder_recall_click_time", folderRecallClickTime);
    SharePrefSubmitor.submit(editor);
  }

  public static void setFolderSuggestionUpdated(boolean updated)
  {
    SharedPreferences.Editor editor = getPrefs().edit();
    editor.putBoolean("folder_suggestion_updated", true);
    SharePrefSubmitor.submit(editor);
  }

  public static void setFolderSuggestionCount(int count)
  {
    SharedPreferences.Editor editor = getPrefs().edit();
    editor.putInt("folder_suggestion_count", count);
    SharePrefSubmitor.submit(editor);
  }

  public static void setFolderSuggestionTitle(String title)
  {
    SharedPreferences.Editor editor = getPrefs().edit();
    editor.putString("folder_suggestion_title", title);
    SharePrefSubmitor.submit(editor);
  }

  public static void setFolderLocalGameLoaded(boolean loaded)
  {
    SharedPreferences.Editor editor = getPrefs().edit();
    editor.putBoolean("folder_local_game_loaded", true);
    SharePrefSubmitor.submit(editor);
  }

  public static void setLastGenerateSuggestionlistTime(long time)
  {
    SharedPreferences.Editor editor = getPrefs().edit();
    editor.putLong("last_generate_suggestionlist_time", time);
    SharePrefSubmitor.submit(editor);
  }

  public static void setLastGenerateGamelistTime(long time)
  {
    SharedPreferences.Editor editor = getPrefs().edit();
    editor.putLong("last_generate_gamelist_time", time);
    SharePrefSubmitor.submit(editor);
  }

  /**
   * Reads the flag that setGameShortcutGenerated writes; it stays false until that method has been
   * called with true.
   */
  public static boolean isGameShortcutGenerated()
  {
    return getPrefs().getBoolean("game_shortcut_generated", false);
  }

  public static void setGameShortcutGenerated(boolean generated)
  {
    SharedPreferences.Editor editor = getPrefs().edit();
    editor.putBoolean("game_shortcut_generated", generated);
    // The date is stamped only when the flag is set to true; clearing the flag leaves any earlier
    // date in place.
    if (generated)
      editor.putLong("game_shortcut_generated_date", System.currentTimeMillis());
    SharePrefSubmitor.submit(editor);
  }

  public static void setGameLauncherLastTime(long lastTime)
  {
    SharedPreferences.Editor editor = getPrefs().edit();
    editor.putLong("game_launcher_last_time", lastTime);
    SharePrefSubmitor.submit(editor);
  }

  public static boolean isFolderGameBoostOn()
  {
    // Defaults to true, so the boost counts as on until a false value is written.
    return getPrefs().getBoolean("folder_game_boost_on", true);
  }

  public static long getGameLauncherLastTime()
  {
    // Pairs with setGameLauncherLastTime; 0 means no time has been recorded yet.
    return getPrefs().getLong("game_launcher_last_time", 0L);
  }

  private static SharedPreferences getPrefs()
  {
    // Opened lazily from the application context in mode 0 (private to the app), so that context
    // must be available before the first accessor call.
    if (prefs == null)
      prefs = PhoenixApplication.getAppContext().getSharedPreferences("wan-user-prefs", 0);
    return prefs;
  }

  private static enum SuggestionState
  {
    DISABLE, ENABLE, NONE;
  }
}
