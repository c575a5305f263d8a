package com.brarofen.p4.gift.http.model;

import com.brarofen.p4.app.button.model.AppModelWrapper;

import java.io.Serializable;

/**
 * One gift of a game as the gift API sends it: its id, the game's package, its text, how it is
 * handed out (its provide type, such as a CD key) and how many are received and left; the detail
 * page attaches the game's button model.
 */
public class GiftModel implements Serializable
{
  /**
   * Where a gift shows.
   */
  public enum GiftViewType
  {
    GIFT_DETAIL_ITEM
  }

  private long id;
  private String packageName;
  private String title;
  private String description;
  private String provideType;
  private int receivedCount;
  private int remnantCount;
  private boolean received;
  private transient AppModelWrapper appModelWrapper;

  public long getId()
  {
    return id;
  }

  public String getPackageName()
  {
    return packageName;
  }

  public String getTitle()
  {
    return title;
  }

  public String getDescription()
  {
    return description;
  }

  public String getProvideType()
  {
    return provideType;
  }

  public int getReceivedCount()
  {
    return receivedCount;
  }

  public int getRemnantCount()
  {
    return remnantCount;
  }

  public boolean isReceived()
  {
    return received;
  }

  public void setReceived(boolean received)
  {
    this.received = received;
  }

  public void setAppModelWrapper(AppModelWrapper appModelWrapper)
  {
    this.appModelWrapper = appModelWrapper;
  }
}
