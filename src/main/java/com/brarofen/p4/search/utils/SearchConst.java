package com.brarofen.p4.search.utils;

import android.text.TextUtils;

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
    MIXED, VERTICAL
  }

  public enum SearchHotMode {
    DAILY, WEEKLY
  }

  public enum SearchFrom {
    MANUAL, MANUAL_REC, HOT, HISTORY, RELATED_TAB
  }
}
