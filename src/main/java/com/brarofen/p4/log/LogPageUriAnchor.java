package com.brarofen.p4.log;

/**
 * Built-in page uri anchor constants.
 */
public enum LogPageUriAnchor {
  /** App description. */
  DESCRIPTION("description"),

  /** Comments. */
  COMMENT("comment"),

  /** Apps recommend for current app. */
  RECOMMEND("recommend"),

  /** Awards for current app. */
  AWARD("award"),

  /** Play episodes. */
  PLAY("play"),

  /** Download episodes. */
  DOWNLOAD("download"),

  /** Related catalog for the game. */
  CATALOG("catalog"),

  /** Ranking list of the game. */
  GAME_LEADERBOARD("game_leaderboard"),

  /** Video products. */
  VIDEO_PRODUCTS("video_products"),

  /** eBook products. */
  EBOOK_PRODUCTS("ebooks_products"),

  /** Music products. */
  MUSIC_PRODUCTS("music_products"),

  /** Songs. */
  SONGS("songs"),

  /** Albums. */
  ALBUMS("albums");

  /**
   * The anchor string is what logs record, and it may differ from the constant name, as with
   * EBOOK_PRODUCTS giving "ebooks_products".
   */
  private final String anchor;

  /** Constructor, using anchor string as param. */
  private LogPageUriAnchor(String anchor) {
    // Changing a string here changes the logged anchor, and history logged under the old value is
    // no longer matched.
    this.anchor = anchor;
  }

  /** Get anchor name string from anchor constant. */
  public final String getAnchor() {
    // Return this rather than name() when building page URIs.
    return this.anchor;
  }
}
