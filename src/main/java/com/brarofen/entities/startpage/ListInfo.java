/*
 * Read-only titled list of StartCardInfo cards with an id, description, and primary and secondary
 * actions. SpecialListInfo extends it. getCards returns the stored list itself, so any change a
 * caller makes to that list shows up in this object.
 */
package com.brarofen.entities.startpage;

import java.io.Serializable;
import java.util.List;

public class ListInfo implements Serializable {

  private StartFeedActionInfo action;
  private List<StartCardInfo> cards;
  private String description;
  private String id;
  private StartFeedActionInfo secondaryAction;
  private String title;

  public StartFeedActionInfo getAction() {
    return action;
  }

  public List<StartCardInfo> getCards() {
    return cards;
  }

  public String getDescription() {
    return description;
  }

  public String getId() {
    return id;
  }

  public StartFeedActionInfo getSecondaryAction() {
    return secondaryAction;
  }

  public String getTitle() {
    return title;
  }

}
