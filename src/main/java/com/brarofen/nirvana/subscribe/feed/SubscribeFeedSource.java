package com.brarofen.nirvana.subscribe.feed;

import com.brarofen.nirvana.startpage.feed.StartPageFeedSource;
import com.brarofen.p4.home.FeedRequestItem;
import com.brarofen.p4.startpage.manager.LocalFeedManager;
import com.brarofen.p4.subscribe.http.request.SubscribeFeedRequest;

import java.util.List;

/**
 * The subscribe page's feed as nirvana models.
 */
public class SubscribeFeedSource extends StartPageFeedSource {

  public SubscribeFeedSource(LocalFeedManager.Entrance entrance, List<FeedRequestItem> items) {
    super(new SubscribeFeedRequest(entrance, items));
  }
}
