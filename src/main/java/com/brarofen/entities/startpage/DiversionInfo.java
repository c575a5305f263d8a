/*
 * Read-only holder for a diversion entry: an id, title and description, one image URL and a list
 * of image URLs, and up to three StartFeedActionInfo actions (primary, default and secondary).
 * There are no setters or constructors, so the fields can only be filled by reflection, such as a
 * deserializer, and any of them may be null.
 */
package com.brarofen.entities.startpage;

import java.io.Serializable;
import java.util.List;

public class DiversionInfo implements Serializable {

  private StartFeedActionInfo action;
  private StartFeedActionInfo defaultAction;
  private String description;
  private String id;
  private String imageUrl;
  /**
   * Held alongside imageUrl, and nothing in this class relates the two.
   */
  private List<String> imageUrls;
  private StartFeedActionInfo secondaryAction;
  private String title;

  public StartFeedActionInfo getAction() {
    return action;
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

  public String getImageUrl() {
    return imageUrl;
  }

  public List<String> getImageUrls() {
    return imageUrls;
  }

  public StartFeedActionInfo getSecondaryAction() {
    return secondaryAction;
  }

  public String getTitle() {
    return title;
  }

}
