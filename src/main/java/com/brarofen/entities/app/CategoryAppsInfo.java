/*
 * Groups a list of AppLiteInfo entries with the BelongInfo they fall under and a flag marking
 * whether that grouping is a real category.
 */
package com.brarofen.entities.app;

import java.io.Serializable;
import java.util.List;

public class CategoryAppsInfo implements Serializable {
  
  /**
   * Starts null while category starts as a new BelongInfo and isRealCategory starts true.
   */
  private List<AppLiteInfo> apps = null;
  private BelongInfo category = new BelongInfo(); 
  private boolean isRealCategory = true;
  
  public CategoryAppsInfo() {
    super();
  }

  public List<AppLiteInfo> getApps() {
    return apps;
  }
  public BelongInfo getCategory() {
    return category;
  }
  
  public boolean isRealCategory() {
    return isRealCategory;
  }

  @Override
  protected Object clone() throws CloneNotSupportedException {
    return super.clone();
  }
  
}
