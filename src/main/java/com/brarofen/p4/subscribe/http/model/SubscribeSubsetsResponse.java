/*
 * Paged response of subscribe subsets. Its private fields have no setters and no constructor
 * assigns them, so they are filled from outside and only read back through the getters.
 */
package com.brarofen.p4.subscribe.http.model;

import java.io.Serializable;
import java.util.List;

public class SubscribeSubsetsResponse implements PagedResult<SubscribeSubset>,
    Serializable {
  private static final long serialVersionUID = 7255818371185019850L;

  private int total;
  private List<SubscribeSubset> items;
  private String nextPageToken;
  private String lastUpdateTime;
  private boolean hasMore;

  @Override
  public List<SubscribeSubset> getResult() {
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
    // The paging end time comes from lastUpdateTime, so callers asking for the end time get the
    // last update time.
    return lastUpdateTime;
  }

  public boolean hasMore(){
    return hasMore;
  }

}
