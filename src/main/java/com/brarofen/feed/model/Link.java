package com.brarofen.feed.model;

import java.io.Serializable;

/**
 * One link of a subscription feed: its address and its type (for a video's cover, "large" or
 * "small").
 */
public class Link implements Serializable {

  private static final long serialVersionUID = 2304779935514378106L;

  private String type;
  private String href;

  public String getType() {
    return type;
  }

  public String getHref() {
    return href;
  }
}
