package com.brarofen.p4.community.utils;

import android.text.format.DateUtils;

/**
 * Times of the community, as the screens show them.
 */
public final class CommunityTimeUtils {

  private CommunityTimeUtils() {}

  /**
   * A time relative to now ("5 minutes ago").
   */
  public static CharSequence formatTime(long time) {
    return DateUtils.getRelativeTimeSpanString(time);
  }
}
