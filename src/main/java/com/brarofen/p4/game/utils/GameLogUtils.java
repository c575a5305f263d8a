package com.brarofen.p4.game.utils;

import com.brarofen.p4.log.LogPageUriSegment;

/**
 * The log names of the game pages.
 */
public final class GameLogUtils {

  private GameLogUtils() {}

  /** The page segment of a game page: the game vertical's segment, then the page's own. */
  public static String buildPageSegment(String segment) {
    return LogPageUriSegment.GAME.getSegment() + "/" + segment;
  }
}
