/*
 * Start-page section: a list of cards with a title, description, id, banner image URL, section
 * type, and primary and default actions. All fields are private and have no setters, so their
 * values come only from reflective filling, and any field the source omits stays null.
 */
package com.brarofen.entities.startpage;

import java.io.Serializable;
import java.util.List;

public class SectionListInfo implements Serializable {

  private static final long serialVersionUID = 252944971384233867L;
  private StartFeedActionInfo action;
  private String bannerImageUrl;
  private List<StartCardInfo> cards;
  private StartFeedActionInfo defaultAction;
  private String description;
  private String id;
  /**
   * Kept as raw text, and nothing here maps it to an enum, so whatever value arrives is returned
   * unchanged.
   */
  private String sectionType;
  private String title;

  public StartFeedActionInfo getAction() {
    return action;
  }

  public String getBannerImageUrl() {
    return bannerImageUrl;
  }

  public List<StartCardInfo> getCards() {
    return cards;
  }

  public StartFeedActionInfo getDefaultAction() {
    return defaultAction;
  }

  public String getDescription() {
    return description;
  }

  public String getId() {
    return id;
  }

  public String getSectionType() {
    return sectionType;
  }

  public String getTitle() {
    return title;
  }

}
