/*
 * Paged subset result that carries an end time and a next-page token alongside the items, the
 * total and the hasMore flag.
 */
package com.brarofen.p4.subscribe.http.model;

import java.io.Serializable;
import java.util.List;

public class PublisherSubsetsResponse
  implements PagedResult<SubscribeSubset>, Serializable
{
  private static final long serialVersionUID = 2370172264049623162L;
  private String endTime;
  private boolean hasMore;
  private List<SubscribeSubset> items;
  private String nextPageToken;
  private int total;

  @Override
  public String getEndTime()
  {
    return this.endTime;
  }

  @Override
  public String getNextPageToken()
  {
    return this.nextPageToken;
  }

  @Override
  public List<SubscribeSubset> getResult()
  {
    // Returns items without a null check, unlike the category and flat-model responses, so callers
    // must handle an unset list themselves.
    return this.items;
  }

  @Override
  public int getTotal()
  {
    return this.total;
  }

  public boolean hasMore()
  {
    return this.hasMore;
  }
}
