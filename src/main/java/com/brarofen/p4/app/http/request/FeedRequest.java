package com.brarofen.p4.app.http.request;

import com.brarofen.p4.configs.Config;
import com.brarofen.p4.startpage.manager.LocalFeedManager;

/**
 * The app vertical's feed: the cards of its home tab.
 */
public class FeedRequest extends com.brarofen.p4.home.FeedRequest {

  public FeedRequest(LocalFeedManager.Entrance entrance) {
    super(entrance, null);
  }

  @Override
  protected String getUrl() {
    return Config.getApiUrlPrefix() + "apps/feed";
  }
}
