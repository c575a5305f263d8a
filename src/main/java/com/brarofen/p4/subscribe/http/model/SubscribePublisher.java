package com.brarofen.p4.subscribe.http.model;

import com.brarofen.p4.subscribe.SubscribeConstants;
import com.brarofen.p4.subscribe.core.SubscribeInfo;

import java.io.Serializable;

/**
 * A publisher that users subscribe to, as the subscribe API returns it.
 */
public class SubscribePublisher implements SubscribeInfo, Serializable {

  private static final long serialVersionUID = 1L;

  public String id;
  public String type;
  public String nick;
  public String avatar;
  public String circleAvatar;
  public String description;
  public String fullDescription;
  public long subscribedCount;
  public long feedCount;
  public boolean defaultSelected;
  public RelatedApp relatedApp;
  public boolean subscribed;
  private transient SubscribeConstants.Source source;

  /**
   * The app that belongs to a publisher.
   */
  public static class RelatedApp implements Serializable {
    private static final long serialVersionUID = 1L;
    public String title;
    public String packageName;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public boolean hasSubscribed() {
    return subscribed;
  }

  public void setSubscribeStatus(boolean subscribed) {
    this.subscribed = subscribed;
  }

  public SubscribeConstants.Source getSource() {
    return source;
  }

  public void setSource(SubscribeConstants.Source source) {
    this.source = source;
  }
}
