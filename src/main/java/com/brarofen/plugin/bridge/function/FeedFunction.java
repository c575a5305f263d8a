/*
 * Tracks launch counts and a first-feed flag, and closes or hides feeds by id, with closed feeds
 * readable as one string.
 */
package com.brarofen.plugin.bridge.function;

public interface FeedFunction extends BaseFunction {

  int getLaunchTimes();

  void recordLaunch();

  boolean getFirstInAppFeed();

  void recordFirstInAppFeed(boolean isFirst);

  void recordAppFeedLaunchTimes();

  int getAppFeedLaunchTimes();

  void closeFeed(String feedId);

  void hideFeed(String feedId);

  String getClosedFeedsString();

}
