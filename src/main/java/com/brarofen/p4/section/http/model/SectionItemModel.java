/*
 * Serializable section item that the processor fills with Gson from a card's JSON. Getters return
 * the fields unchanged, so each may be null when the JSON lacks it.
 */
package com.brarofen.p4.section.http.model;

import com.brarofen.entities.app.AppLiteInfo;

import java.io.Serializable;
import java.util.List;

public class SectionItemModel implements Serializable {

  private String extra;
  private List<AppLiteInfo> feedItems;
  private SectionNormalStyle feedStyle;
  private String type;

  public String getExtra() {
    return this.extra;
  }

  /**
   * Returns the stored list itself; the processor removes and reorders its entries in place.
   */
  public List<AppLiteInfo> getFeedItems() {
    return this.feedItems;
  }

  public SectionNormalStyle getFeedStyle() {
    return this.feedStyle;
  }

  public String getType() {
    return this.type;
  }

  public void setFeedItems(List<AppLiteInfo> feedItems) {
    this.feedItems = feedItems;
  }

  public void setFeedStyle(SectionNormalStyle feedStyle) {
    this.feedStyle = feedStyle;
  }

}
