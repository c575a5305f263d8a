/*
 * Session-scoped paged list of publishers, with a title and a has-more flag. Nothing here assigns
 * the fields, so they are only read back through the getters.
 */
package com.brarofen.p4.subscribe.http.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class SubscriberPublishersResponse implements SessionPagedResult<SubscribePublisher>, Serializable {
  private static final long serialVersionUID = 823289577635886985L;

  private String endTime;
  private List<SubscribePublisher> items;
  private String nextPageToken;
  private String sessionId;
  private String title;
  private int total;
  private boolean hasMore;

  @Override
  public String getEndTime() {
    return endTime;
  }

  @Override
  public List<SubscribePublisher> getResult() {
    // A missing list becomes an empty list, so callers can iterate the result without a null
    // check. That empty list is immutable, so callers must not add to it.
    return items == null ? Collections.<SubscribePublisher>emptyList() : items;
  }

  @Override
  public String getNextPageToken() {
    return nextPageToken;
  }

  @Override
  public int getTotal() {
    return total;
  }

  @Override
  public String getSessionId() {
    return sessionId;
  }

  public String getTitle() {
    return title;
  }

  public boolean hasMore() {
    return hasMore;
  }
}
