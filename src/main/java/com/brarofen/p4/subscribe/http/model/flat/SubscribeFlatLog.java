/*
 * Serializable logging identifiers for a flat card: card and parent card ids, template, feed name
 * and feed item type.
 */
package com.brarofen.p4.subscribe.http.model.flat;

import java.io.Serializable;

public class SubscribeFlatLog implements Serializable {

  private static final long serialVersionUID = -7576992981042059069L;

  public String cardId;
  public String parentCardId;
  public String template;
  public String feedName;
  public String feedItemType;
}
