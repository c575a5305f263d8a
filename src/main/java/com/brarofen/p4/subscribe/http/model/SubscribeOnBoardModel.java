package com.brarofen.p4.subscribe.http.model;

import com.brarofen.mvc.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * The subscribe on-board screen as the server sends it: its kind and its pages of cards.
 */
public class SubscribeOnBoardModel implements Serializable {

  private static final long serialVersionUID = 1L;

  public OnBoardType type;
  public List<SubscribeOnBoardPage> pages;

  /**
   * What the on-board cards offer.
   */
  public enum OnBoardType {
    BUNDLE, PUBLISHER, BUNDLE_PUBLISHER
  }

  /**
   * One page of the on-board screen: a cover image and its cards.
   */
  public static class SubscribeOnBoardPage implements Serializable {
    private static final long serialVersionUID = 1L;
    public String cover;
    public List<SubscribeOnBoardCard> cards;
  }

  /**
   * One card to pick; selected stays null until the user picks or drops it, and defaultSelected
   * counts until then.
   */
  public static class SubscribeOnBoardCard implements BaseModel, Serializable {
    private static final long serialVersionUID = 1L;
    public String id;
    /** BUNDLE for a bundle of publishers, PUBLISHER for one. */
    public OnBoardType type;
    public String title;
    public String subTitle;
    public String icon;
    /** The publishers that picking this card subscribes to. */
    public List<SubscribePublisher> publishers;
    public boolean defaultSelected;
    public Boolean selected;
  }
}
