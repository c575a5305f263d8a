/*
 * A serializable block of recommended publishers with a title, a description and an optional
 * action. getCards returns the stored list as it is, including null.
 */
package com.brarofen.p4.subscribe.http.model;

import java.io.Serializable;
import java.util.List;

public class SubscribeRecommendationPublishers
  implements Serializable
{
  private static final long serialVersionUID = -8645029555240664699L;
  public SubscribeAction action;
  private List<SubscribePublisherFeedWrapper> cards;
  public String description;
  public String title;

  public List<SubscribePublisherFeedWrapper> getCards()
  {
    return this.cards;
  }
}
