package com.brarofen.entities.startpage;

import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * One start-page card; feedItem stays as a raw Gson JsonObject so its shape can be read later
 * based on feedItemType.
 */
public class StartCardInfo implements Serializable {

  private static final long serialVersionUID = 8041621367020364963L;
  private String feedDetail;
  private JsonObject feedItem;
  private String feedItemType;
  private String feedName;
  private String feedSubCardList;
  private String id;
  /**
   * Defaults to false when absent from the payload.
   */
  private boolean showButton;
  private String template;

  public String getFeedDetail() {
    return feedDetail;
  }

  public JsonObject getFeedItem() {
    return feedItem;
  }

  public String getFeedItemType() {
    return feedItemType;
  }

  public String getFeedName() {
    return feedName;
  }

  public String getFeedSubCardList() {
    return feedSubCardList;
  }

  public String getId() {
    return id;
  }

  public String getTemplate() {
    return template;
  }

  public boolean isShowButton() {
    return showButton;
  }

}
