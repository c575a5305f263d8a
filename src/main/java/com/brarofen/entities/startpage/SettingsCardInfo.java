/*
 * Settings card with an id, a title, and primary and default actions. It has no setters, so its
 * fields are filled reflectively and may be null.
 */
package com.brarofen.entities.startpage;

import java.io.Serializable;

public class SettingsCardInfo implements Serializable {

  private StartFeedActionInfo action;
  private StartFeedActionInfo defaultAction;
  private String id;
  private String title;

  public StartFeedActionInfo getAction() {
    return action;
  }

  public StartFeedActionInfo getDefaultAction() {
    return defaultAction;
  }

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

}
