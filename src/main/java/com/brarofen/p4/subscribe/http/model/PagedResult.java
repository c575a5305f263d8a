package com.brarofen.p4.subscribe.http.model;

import java.util.List;

/**
 * One page of a subscribe API list: its items, the total, and the token of the next page.
 */
public interface PagedResult<T> {

  List<T> getResult();

  String getNextPageToken();

  int getTotal();

  String getEndTime();
}
