package com.brarofen.p4.onlinegame.api.request;

import com.brarofen.p4.app.http.request.TagAppListRequest;

import java.util.Map;

/**
 * Pages through a list of online games from the tagged apps ("apps/tag"), asked with the given
 * query (tag, type, ads_count); read from the answer's "apps" array.
 */
public class OnlineGameListRequest extends TagAppListRequest
{
  public OnlineGameListRequest(Map<String, String> query)
  {
    super(query);
  }
}
