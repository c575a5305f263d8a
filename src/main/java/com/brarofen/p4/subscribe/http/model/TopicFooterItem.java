/*
 * Serializable topic footer entry holding a title, a description, an action and a list of icon
 * strings.
 */
package com.brarofen.p4.subscribe.http.model;

import java.io.Serializable;
import java.util.List;

public class TopicFooterItem implements Serializable {
  private static final long serialVersionUID = 9171935202526273168L;

  public String title;
  public String description;
  public SubscribeAction action;
  public List<String> icons;

}
