package com.brarofen.feed.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * A subscription feed, as the feed server sends it: its id (the subscription's address), title,
 * time of the last update, links and categories.
 */
public class Feed implements Serializable {

  private static final long serialVersionUID = -3389530779021409125L;

  private String id;
  private String title;
  private long updated;
  private List<Link> link;
  private List<Category> category;

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public long getUpdated() {
    return updated;
  }

  public List<Link> getLink() {
    return link == null ? Collections.<Link>emptyList() : link;
  }

  public List<Category> getCategory() {
    return category == null ? Collections.<Category>emptyList() : category;
  }
}
