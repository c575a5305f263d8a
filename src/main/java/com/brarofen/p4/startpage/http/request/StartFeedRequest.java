package com.brarofen.p4.startpage.http.request;

import com.brarofen.p4.home.FeedRequest;
import com.brarofen.p4.home.FeedRequestItem;
import com.brarofen.p4.startpage.manager.LocalFeedManager;

import java.util.List;

/**
 * The start page feed: the cards of the store's home.
 */
public class StartFeedRequest extends FeedRequest {

  public StartFeedRequest(LocalFeedManager.Entrance entrance, List<FeedRequestItem> items) {
    super(entrance, items);
  }

  @Override
  protected String getUrl() {
    return "https://startpage.example/api/v1/startpage/feed";
  }
}
