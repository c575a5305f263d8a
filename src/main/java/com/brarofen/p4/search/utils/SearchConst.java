package com.brarofen.p4.search.utils;

import android.text.TextUtils;

import com.ixvilin.R;

/**
 * The search screens' constants: the searchable verticals (each with the key that search links
 * and tabs use), the search modes and where a search came from.
 */
public final class SearchConst {

  private SearchConst() {
  }

  public enum SearchType {
    ALL("all"), APP("app"), GAME("game"), VIDEO("video"), MUSIC("music"), EBOOK("ebook"),
    WALLPAPER("wallpaper"), UNI("uni"), MARKET("market"), HOMEPAGE("homepage");

    private final String typeKey;

    SearchType(String typeKey) {
      this.typeKey = typeKey;
    }

    public String getTypeKey() {
      return typeKey;
    }

    /**
     * The sub-type key of a type that the search API files under another type (a game is an app
     * of sub-type "game"); null for the others.
     */
    public String getSubTypeKey() {
      return this == GAME ? typeKey : null;
    }

    /**
     * The id of the type's search tab: its key.
     */
    public String getTabId() {
      return typeKey;
    }

    /**
     * The verticals whose hot queries the type's hot-queries page asks for: its own.
     */
    public String getPattern() {
      return typeKey;
    }

    /**
     * The name shown on the type's search tab.
     */
    public int getTypeStringId() {
      switch (this) {
        case APP:
        case GAME:
          return R.string.search_type_app;
        case VIDEO:
          return R.string.search_type_video;
        case MUSIC:
          return R.string.search_type_music;
        case EBOOK:
          return R.string.search_type_ebook;
        case WALLPAPER:
          return R.string.search_type_wallpaper;
        default:
          return R.string.search_type_all;
      }
    }

    /**
     * The type of the given name or key, ignoring case; null for none.
     */
    public static SearchType parseFrom(String name) {
      if (TextUtils.isEmpty(name)) {
        return null;
      }
      for (SearchType type : values()) {
        if (type.name().equalsIgnoreCase(name) || type.typeKey.equalsIgnoreCase(name)) {
          return type;
        }
      }
      return null;
    }

    /**
     * A sub-type (e.g. "game" under "app") wins over its type.
     */
    public static SearchType parseFrom(String type, String subType) {
      SearchType sub = parseFrom(subType);
      return sub != null ? sub : parseFrom(type);
    }

    /**
     * The type whose key is exactly the given one; null for none.
     */
    public static SearchType parseExplicitFromTypeKey(String typeKey) {
      for (SearchType type : values()) {
        if (type.typeKey.equals(typeKey)) {
          return type;
        }
      }
      return null;
    }

    /**
     * The type of a search tab; ALL for an unknown tab.
     */
    public static SearchType getSearchTypeByTabId(String tabId) {
      SearchType type = parseExplicitFromTypeKey(tabId);
      return type != null ? type : ALL;
    }
  }

  public enum SearchMode {
    MIXED, VERTICAL;

    /** The mode as the search API names it. */
    public String getModeKey() {
      return name().toLowerCase();
    }
  }

  /**
   * The orders that an app search can be sorted by, as the search API names them.
   */
  public enum RankType {
    INSTALL_COUNT, WEEKLY_DOWNLOAD, APK_SIZE_ASC, LATEST;

    public String getRankType() {
      return name().toLowerCase();
    }
  }

  public enum SearchHotMode {
    DAILY, WEEKLY;

    /** The period as the hot-queries API names it. */
    public String getModeKey() {
      return name().toLowerCase();
    }
  }

  public enum SearchFrom {
    MANUAL, MANUAL_REC, HOT, HISTORY, RELATED_TAB;

    /** Where a search came from, as the search API's "from" parameter names it. */
    public String getFromKey() {
      return name().toLowerCase();
    }
  }

  /**
   * What a music search looks for; MIX gives every kind together.
   */
  public enum MusicContentType {
    MIX, ALBUM, PLAYLIST;

    public String getTypeName() {
      return name();
    }
  }

  /**
   * How an in-app search card lays out its items; the server names it by its ordinal.
   */
  public enum InAppCardType {
    VERTICAL, VERTICAL_MINI, HORIZONTAL, HORIZONTAL_MINI, WEATHER;

    /** The type of the given ordinal; null for none. */
    public static InAppCardType getCardType(int value) {
      InAppCardType[] types = values();
      return value >= 0 && value < types.length ? types[value] : null;
    }
  }

  /**
   * Where a search result can be shared to.
   */
  public enum ShareType {
    SINA_WEIBO, WECHAT, WECHAT_TIMELINE
  }
}
