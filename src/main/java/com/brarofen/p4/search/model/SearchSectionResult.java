/*
 * Models one section of a search response: title, visibility, description, cards and total item
 * count.
 */
package com.brarofen.p4.search.model;

import java.io.Serializable;
import java.util.List;

public class SearchSectionResult implements Serializable {

  public String title;
  public IntentInfo intentInfo;
  public boolean visible;
  public String description;
  public List<BaseSearchResultItem> items;
  public int totalCount;
}
