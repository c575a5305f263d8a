package com.brarofen.feed;

import com.brarofen.feed.model.Category;
import com.brarofen.feed.model.Feed;

/**
 * Reads the video that a subscription feed is about from the feed's categories: its id, type,
 * and the date and number of its latest episode.
 */
public final class FeedHelper {

  private static final String SCHEME_VIDEO_ID = "video_id";
  private static final String SCHEME_VIDEO_TYPE = "video_type";
  private static final String SCHEME_LATEST_EPISODE_DATE = "latest_episode_date";
  private static final String SCHEME_LATEST_EPISODE_NUM = "latest_episode_num";

  private FeedHelper() {
  }

  public static long getVideoId(Feed feed) {
    return parseLong(getTerm(feed, SCHEME_VIDEO_ID));
  }

  public static String getVideoType(Feed feed) {
    return getTerm(feed, SCHEME_VIDEO_TYPE);
  }

  public static long getLatestEpisodeDate(Feed feed) {
    return parseLong(getTerm(feed, SCHEME_LATEST_EPISODE_DATE));
  }

  public static int getLatestEpisodeNum(Feed feed) {
    return (int) parseLong(getTerm(feed, SCHEME_LATEST_EPISODE_NUM));
  }

  private static String getTerm(Feed feed, String scheme) {
    for (Category category : feed.getCategory()) {
      if (category != null && scheme.equals(category.getScheme())) {
        return category.getTerm();
      }
    }
    return null;
  }

  private static long parseLong(String term) {
    if (term == null) {
      return 0;
    }
    try {
      return Long.parseLong(term.trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }
}
