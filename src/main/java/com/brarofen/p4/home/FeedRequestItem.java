package com.brarofen.p4.home;

/**
 * One parameter a feed request carries besides its paging, e.g. the subscribe refresh flag.
 */
public class FeedRequestItem {

  private final String name;
  private final String value;

  public FeedRequestItem(String name, String value) {
    this.name = name;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }
}
