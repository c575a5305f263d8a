/*
 * Constants for the start feed: each feed item type pairs its wire name with a flag saying whether
 * items of that type may be cached. For every constant the type string is the same as the
 * constant's own name.
 */
package com.brarofen.p4.startpage.utils;

public final class StartFeedConst {

  /**
   * Among the twenty-eight types, five are marked not cacheable: SUBSCRIBE_GUIDE,
   * SUBSCRIBE_POPULAR, SUBSCRIBE_TIMELINE_ENTRANCE, SUBSCRIBE_PUBLISHER_CONTENT and PUBLISHER.
   * Every other type is cacheable.
   */
  public enum FeedItemType {
    BANNER("BANNER", true), 
    APP("APP", true),
    VIDEO("VIDEO", true),
    EBOOK("EBOOK", true),
    DIVERSION("DIVERSION", true),
    CARD_LIST("CARD_LIST", true),
    DEFINE_ACTION_CARD_LIST("DEFINE_ACTION_CARD_LIST", true),
    SECTION_DIVERSION("SECTION_DIVERSION", true),
    SECTION_LIST("SECTION_LIST", true),
    SECTION_INNER_CUSTOM_ITEM("SECTION_INNER_CUSTOM_ITEM", true),
    APP_UPDATE("APP_UPDATE", true),
    BACKUP("BACKUP", true),
    SELF_UPDATE("SELF_UPDATE", true),
    FREE_FLOW("FREE_FLOW", true),
    GUIDE("GUIDE", true),
    APP_MINI("APP_MINI", true),
    DEFINE_ACTION_APP_MINI("DEFINE_ACTION_APP_MINI", true),
    GRID_APP_MINI("GRID_APP_MINI", true),
    SUBSCRIBE_GUIDE("SUBSCRIBE_GUIDE", false),
    SUBSCRIBE_FEED("SUBSCRIBE_FEED", true),
    SUBSCRIBE_POPULAR("SUBSCRIBE_POPULAR", false),
    SUBSCRIBE_TIMELINE_ENTRANCE("SUBSCRIBE_TIMELINE_ENTRANCE", false),
    SUBSCRIBE_EXPLORE_ENTRANCE("SUBSCRIBE_EXPLORE_ENTRANCE", true),
    SUBSCRIBE_PUBLISHER_CONTENT("SUBSCRIBE_PUBLISHER_CONTENT", false),
    PUBLISHER("PUBLISHER", false),
    /**
     * Fallback type, which is still cacheable.
     */
    UNKNOWN("UNKNOWN", true),
    UPDATE_NOTE("UPDATE_NOTE", true),
    DARK_KNOWLEDGE("DARK_KNOWLEDGE", true);

    private final String type;
    private final boolean cacheable;

    FeedItemType(String type, boolean cacheable) {
      this.type = type;
      this.cacheable = cacheable;
    }

    /**
     * Returns the wire string, which always matches name().
     */
    public final String getTypeName() {
      return type;
    }

    public final boolean isCacheable() {
      return cacheable;
    }
  }

}
