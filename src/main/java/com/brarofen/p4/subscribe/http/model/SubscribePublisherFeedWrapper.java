/*
 * A serializable feed card that wraps one SubscribePublisher as feedItem, along with its feed
 * name, item type, template and button flag.
 */
package com.brarofen.p4.subscribe.http.model;

import java.io.Serializable;

public class SubscribePublisherFeedWrapper
  implements Serializable
{
  private static final long serialVersionUID = 4526864546689278923L;
  public SubscribePublisher feedItem;
  public String feedItemType;
  public String feedName;
  public String id;
  public String parentType;
  public boolean showButton;
  public String template;
}
