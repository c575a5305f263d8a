package com.brarofen.p4.subscribe.http.model;

import com.brarofen.p4.subscribe.SubscribeConstants;
import com.brarofen.p4.subscribe.core.SubscribeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Several publishers subscribed at once; its id is their ids joined with commas.
 */
public class SubscribeChangedEvent implements SubscribeInfo {

  private final List<SubscribePublisher> publishers;
  private SubscribeConstants.Source source;

  public SubscribeChangedEvent(List<SubscribePublisher> publishers) {
    this.publishers = publishers == null
        ? new ArrayList<SubscribePublisher>() : new ArrayList<SubscribePublisher>(publishers);
  }

  public List<SubscribePublisher> getPublishers() {
    return publishers;
  }

  @Override
  public String getId() {
    StringBuilder builder = new StringBuilder();
    for (SubscribePublisher publisher : publishers) {
      if (builder.length() > 0) {
        builder.append(',');
      }
      builder.append(publisher.getId());
    }
    return builder.toString();
  }

  @Override
  public boolean hasSubscribed() {
    return true;
  }

  public SubscribeConstants.Source getSource() {
    return source;
  }

  public void setSource(SubscribeConstants.Source source) {
    this.source = source;
  }
}
