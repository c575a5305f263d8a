/*
 * A serializable feed item record used by the subscription models. Its protected copy constructor
 * is meant for subclasses such as SubscribeAppItem.
 */
package com.brarofen.p4.subscribe.http.model;

import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.entities.video.NetVideoInfo;
import com.google.gson.JsonObject;
import com.brarofen.p4.subscribe.core.SubscribeItemType;

import java.io.Serializable;

public class SubscribeItem
  implements Serializable
{
  private static final long serialVersionUID = 2466909184676188808L;
  public IAppLiteInfo appLiteInfo;
  public long createTime;
  public String createTimeStr;
  public JsonObject feedItem;
  public String feedItemType;
  public String feedName;
  public String id;
  public String parentType;
  public String recommendation;
  public boolean showButton;
  public String template;
  public SubscribeItemType type;
  public long updateTime;
  public NetVideoInfo videoInfo;

  /**
   * Copies every field except appLiteInfo and videoInfo, which stay null for a subclass to fill.
   * feedItem is assigned by reference, so both items share one JsonObject and a change to it shows
   * in both.
   */
  protected SubscribeItem(SubscribeItem item)
  {
    this.id = item.id;
    this.type = item.type;
    this.recommendation = item.recommendation;
    this.createTime = item.createTime;
    this.createTimeStr = item.createTimeStr;
    this.updateTime = item.updateTime;
    this.feedName = item.feedName;
    this.feedItemType = item.feedItemType;
    this.showButton = item.showButton;
    this.template = item.template;
    this.parentType = item.parentType;
    this.feedItem = item.feedItem;
  }
}
