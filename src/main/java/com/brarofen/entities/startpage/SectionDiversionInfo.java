/*
 * Diversion section that groups StartCardInfo cards under a title, description and id, with
 * primary and default actions. It has no setters, so its values are filled reflectively.
 */
package com.brarofen.entities.startpage;

import java.io.Serializable;
import java.util.List;

public class SectionDiversionInfo implements Serializable {

  /**
   * Java serialization compares this value, so changing it makes previously serialized instances
   * fail to load.
   */
  private static final long serialVersionUID = -2972256114057649032L;
  private StartFeedActionInfo action;
  private List<StartCardInfo> cards;
  private StartFeedActionInfo defaultAction;
  private String description;
  private String id;
  private String title;

  public StartFeedActionInfo getAction() {
    return action;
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

  public String getTitle() {
    return title;
  }

}
