/*
 * Holds one filter's options: a display name, its list of choices, the selected choice and a grid
 * column count. The full constructor, which every other constructor reaches, puts an "all" choice
 * in front of the caller's list and points every choice back at this filter, so a choice can reach
 * its owner through getFilterInfo.
 */
package com.brarofen.p4.filter.model;

import android.text.TextUtils;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;

import java.io.Serializable;
import java.util.List;

public class FilterInfo implements Serializable {

  private static final long serialVersionUID = -1508128234857231830L;

  public String name;
  public String filterAllName;
  public String alias;
  public List<FilterItemInfo> items;
  public FilterItemInfo selectedItemInfo;

  public int columnCount;

  public String key;

  public FilterInfo(String name, FilterItemInfo selectedItemInfo, List<FilterItemInfo> items) {
    this(name, null, selectedItemInfo, items);
  }

  public FilterInfo(String name, String filterAllName, FilterItemInfo selectedItemInfo,
                    List<FilterItemInfo> items) {
    this(name, filterAllName, null, selectedItemInfo, items);
  }

  public FilterInfo(String name, String filterAllName, FilterItemInfo selectedItemInfo,
                    List<FilterItemInfo> items, int columnCount) {
    this(name, filterAllName, null, selectedItemInfo, items, columnCount);
  }

  public FilterInfo(String name, String filterAllName, String all, FilterItemInfo selectedItemInfo, List<FilterItemInfo> items) {
    this(name, filterAllName, all, selectedItemInfo, items, 0);
  }

  public FilterInfo(String name, String filterAllName, String all, FilterItemInfo selectedItemInfo, List<FilterItemInfo> items, int columnCount) {
    this.name = name;
    this.items = items;
    // A null or empty name falls back to the app's filter_all string resource.
    if (TextUtils.isEmpty(filterAllName))
      filterAllName = PhoenixApplication.getAppContext().getString(R.string.filter_all);
    this.filterAllName = filterAllName;
    // This changes the caller's list: index 0 becomes the "all" item, whose value is all (null
    // from the shorter constructors), so the list must accept add, and passing the same list twice
    // adds two such items.
    items.add(0, new FilterItemInfo(this.filterAllName, all)); // add all default
    // With no selection given, the "all" item just put at index 0 becomes the selected one.
    if (selectedItemInfo == null) {
      selectedItemInfo = items.get(0);
    }
    this.selectedItemInfo = selectedItemInfo;
    // The selected item may come from outside items, so it is linked here as well as in the loop
    // below.
    this.selectedItemInfo.setFilterInfo(this);
    this.columnCount = columnCount;
    for (FilterItemInfo filterItemInfo : this.items) {
      filterItemInfo.setFilterInfo(this);
    }
  }
}
