package com.brarofen.feed.model;

import java.io.Serializable;

/**
 * One category of a subscription feed: a value (term) filed under a name (scheme).
 */
public class Category implements Serializable {

  private static final long serialVersionUID = -6107306375981766271L;

  private String scheme;
  private String term;

  public String getScheme() {
    return scheme;
  }

  public String getTerm() {
    return term;
  }
}
