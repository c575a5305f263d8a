/*
 * A serializable profile of a subset: title, description, cover, owning publisher, item total,
 * visit count, and creation and update times.
 */
package com.brarofen.p4.subscribe.http.model;

import com.brarofen.mvc.BaseModel;

import java.io.Serializable;

public class SubscribeSubsetProfile
  implements BaseModel, Serializable
{
  private static final long serialVersionUID = 3615307088191054929L;
  public String cover;
  public long createTime;
  public String description;
  public String id;
  public SubscribePublisher publisher;
  public String title;
  public int total;
  public long updateTime;
  public int visitCount;
}
