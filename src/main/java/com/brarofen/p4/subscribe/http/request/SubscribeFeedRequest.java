package com.brarofen.p4.subscribe.http.request;

import com.brarofen.account.AccountConfig;
import com.brarofen.p4.home.FeedRequest;
import com.brarofen.p4.home.FeedRequestItem;
import com.brarofen.p4.startpage.manager.LocalFeedManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscribe feed of the signed-in user (its uid goes with the items): the cards of the
 * publishers the user follows, or recommendations.
 */
public class SubscribeFeedRequest extends FeedRequest {

  public SubscribeFeedRequest(LocalFeedManager.Entrance entrance, List<FeedRequestItem> items) {
    super(entrance, withUser(items));
  }

  private static List<FeedRequestItem> withUser(List<FeedRequestItem> items) {
    List<FeedRequestItem> all = new ArrayList<FeedRequestItem>();
    if (items != null) {
      all.addAll(items);
    }
    all.add(new FeedRequestItem() {
      @Override
      public String getDescription() {
        return "uid: " + AccountConfig.getWDJUid();
      }
    });
    return all;
  }

  @Override
  protected String getUrl() {
    return "http://subscribe.example/api/v1/feed";
  }
}
