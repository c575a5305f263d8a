/*
 * Paged response of subscribe items, with an end time and a has-more flag, all read-only through
 * getters.
 */
package com.brarofen.p4.subscribe.http.model;

import java.io.Serializable;
import java.util.List;

public class SubsetItemsResponse implements PagedResult<SubscribeItem>, Serializable {
  private static final long serialVersionUID = 8284466862335543012L;

  private int total;
  private List<SubscribeItem> items;
  private String nextPageToken;
  private String endTime;
  private boolean hasMore;

  @Override
  public List<SubscribeItem> getResult() {
    // The list is returned as stored, so it is null when items was never set, and callers check
    // before iterating.
    return items;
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
  public String getEndTime() {
    return endTime;
  }

  public boolean hasMore(){
    return hasMore;
  }

}
