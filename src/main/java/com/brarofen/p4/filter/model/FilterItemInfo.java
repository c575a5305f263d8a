/*
 * One choice within a filter, holding a display name and a value, plus a link to the owning
 * FilterInfo that the FilterInfo constructor sets.
 */
package com.brarofen.p4.filter.model;

import java.io.Serializable;

public class FilterItemInfo implements Serializable {
  private static final long serialVersionUID = 1052752282918288284L;

  public String name;
  public String alias;
  public String value;
  private FilterInfo filterInfo;

  public FilterItemInfo(String name, String value) {
    this.name = name;
    this.value = value;
  }

  public FilterInfo getFilterInfo() {
    return filterInfo;
  }

  public void setFilterInfo(FilterInfo filterInfo) {
    this.filterInfo = filterInfo;
  }

}
