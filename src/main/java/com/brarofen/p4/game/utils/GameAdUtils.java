package com.brarofen.p4.game.utils;

import android.content.Context;

/**
 * The game pages' ad sections: how many ads each section shows when the ads of all of them are
 * shared out again.
 */
public final class GameAdUtils {

  /** One row of a grid section. */
  private static final int ADS_PER_SECTION = 4;

  private GameAdUtils() {}

  public static int getAdsPerSection(Context context) {
    return ADS_PER_SECTION;
  }
}
