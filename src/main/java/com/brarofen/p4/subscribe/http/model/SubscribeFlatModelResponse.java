/*
 * A session-scoped paged result of flat card models. For paging it exposes the end time, the
 * next-page token, the session id and the total.
 */
package com.brarofen.p4.subscribe.http.model;

import com.brarofen.p4.subscribe.http.model.flat.SubscribeFlatModel;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class SubscribeFlatModelResponse
  implements SessionPagedResult<SubscribeFlatModel>, Serializable
{
  private static final long serialVersionUID = 6735161541367073082L;
  private List<SubscribeFlatModel> cards;
  private String endTime;
  private boolean hasMore;
  private String nextPageToken;
  private String sessionId;
  private String title;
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
  public List<SubscribeFlatModel> getResult()
  {
    // A null cards list becomes an empty immutable list, so callers can iterate the result
    // directly.
    if (this.cards != null)
      return this.cards;
    return Collections.emptyList();
  }

  @Override
  public String getSessionId()
  {
    return this.sessionId;
  }

  @Override
  public int getTotal()
  {
    return this.total;
  }
}
