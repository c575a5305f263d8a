package com.brarofen.p4.subscribe.http.request;

import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Pages through the publishers to discover, of one category when the id is above 0: one
 * "publisher/explore" request per page. Publishers the user subscribed to already are left out
 * unless asked for.
 */
public class ExplorePublisherRequest extends DataLoader<SubscribePublisher> {

  static final String URL = "http://subscribe.example/api/v1/publisher/explore";

  private final String uid;
  private final int categoryId;
  private final boolean withSubscribed;

  public ExplorePublisherRequest(String uid, int categoryId) {
    this(uid, categoryId, true);
  }

  public ExplorePublisherRequest(String uid, int categoryId, boolean withSubscribed) {
    this.uid = uid;
    this.categoryId = categoryId;
    this.withSubscribed = withSubscribed;
  }

  @Override
  protected List<SubscribePublisher> loadItems(int offset, int limit) throws ExecutionException {
    SubscribedPublisherRequest.PublishersRequestBuilder builder =
        new SubscribedPublisherRequest.PublishersRequestBuilder(URL);
    builder.filters.put("uid", uid);
    if (categoryId > 0) {
      builder.filters.put("categoryId", String.valueOf(categoryId));
    }
    if (!withSubscribed) {
      builder.filters.put("subscribed", "false");
    }
    return SubscribedPublisherRequest.load(builder, offset, limit);
  }
}
