package com.brarofen.p4.subscribe.http.request;

import com.brarofen.p4.home.FeedRequest;
import com.brarofen.p4.home.FeedRequestItem;
import com.brarofen.p4.startpage.manager.LocalFeedManager;

import java.util.List;

/**
 * The subscribe feed: the cards of the publishers the user follows, or recommendations.
 */
public class SubscribeFeedRequest extends FeedRequest {

  public SubscribeFeedRequest(LocalFeedManager.Entrance entrance, List<FeedRequestItem> items) {
    super(entrance, items);
  }

  @Override
  protected String getUrl() {
    return "http://subscribe.example/api/v1/feed";
  }
}
