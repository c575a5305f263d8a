/*
 * A serializable subset of subscription items with its own publisher, action, message and
 * timestamps. The type is kept private and read through getSubsetType.
 */
package com.brarofen.p4.subscribe.http.model;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.subscribe.core.SubscribeSubsetType;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public class SubscribeSubset
  implements BaseModel, Serializable
{
  private static final long serialVersionUID = 7785329389078392774L;
  public SubscribeAction action;
  public List<SubscribeItem> cards;
  public long createTime;
  public String createTimeStr;
  public String description;
  public String id;
  public String itemlistId;
  private SubscribeSubsetType itemlistType;
  public String message;
  public SubscribePublisher publisher;
  public String title;
  public long updateTime;

  protected SubscribeSubset()
  {
  }

  /**
   * getItems and getItemList both return the cards list itself rather than a copy, so changes made
   * through either one reach the subset.
   */
  public Collection getItems()
  {
    return getItemList();
  }

  public List<SubscribeItem> getItemList()
  {
    return this.cards;
  }

  public SubscribeSubsetType getSubsetType()
  {
    return this.itemlistType;
  }

  public boolean hasMultiItems()
  {
    // True only for the LIST subset type; a null itemlistType gives false.
    return this.itemlistType == SubscribeSubsetType.LIST;
  }
}
