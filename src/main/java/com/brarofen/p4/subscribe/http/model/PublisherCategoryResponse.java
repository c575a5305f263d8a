/*
 * Paged category result whose getResult never returns null: missing items give an empty immutable
 * list. The total and hasMore are returned straight from their fields.
 */
package com.brarofen.p4.subscribe.http.model;

import com.brarofen.p4.loader.PagedData;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class PublisherCategoryResponse
  implements PagedData.Result<PublisherCategory>, Serializable
{
  private static final long serialVersionUID = -2374168397523837638L;
  private boolean hasMore;
  private List<PublisherCategory> items;
  private int total;

  @Override
  public List<PublisherCategory> getResult()
  {
    if (this.items == null)
      return Collections.emptyList();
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
