/*
 * Exposes the start page's local feed bookkeeping to plugins by forwarding each call unchanged to
 * the LocalFeedManager singleton. That singleton receives all closed and hidden feed ids, launch
 * records and the first-in-app flag. The class keeps no fields, so every instance reaches the same
 * underlying records.
 */
package com.brarofen.p4.plugin.impl;

import com.brarofen.p4.startpage.manager.LocalFeedManager;
import com.brarofen.plugin.bridge.function.FeedFunction;

public class FeedFunctionImpl implements FeedFunction {

  @Override
  public void closeFeed(String feedId) {
    LocalFeedManager.getInstance().closeFeed(feedId);
  }

  @Override
  public int getAppFeedLaunchTimes() {
    return LocalFeedManager.getInstance().getAppFeedLaunchTimes();
  }

  @Override
  public String getClosedFeedsString() {
    return LocalFeedManager.getInstance().getClosedFeedsString();
  }

  @Override
  public boolean getFirstInAppFeed() {
    return LocalFeedManager.getInstance().getFirstInAppFeed();
  }

  @Override
  public int getLaunchTimes() {
    return LocalFeedManager.getInstance().getLaunchTimes();
  }

  @Override
  public void hideFeed(String feedId) {
    LocalFeedManager.getInstance().hideFeed(feedId);
  }

  @Override
  public void recordAppFeedLaunchTimes() {
    LocalFeedManager.getInstance().recordAppFeedLaunchTimes();
  }

  @Override
  public void recordFirstInAppFeed(boolean isFirstInApp) {
    LocalFeedManager.getInstance().recordFirstInAppFeed(isFirstInApp);
  }

  @Override
  public void recordLaunch() {
    LocalFeedManager.getInstance().recordLaunch();
  }
}
