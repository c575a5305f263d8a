/*
 * A serializable summary of a user's subscriptions: the subscribed count and a list of publisher
 * icon strings.
 */
package com.brarofen.p4.subscribe.http.model;

import java.io.Serializable;
import java.util.List;

public class SubscribeProfileModel
  implements Serializable
{
  private static final long serialVersionUID = -5107399408042286631L;
  public List<String> publisherIcons;
  public int subscribedCount;
}
