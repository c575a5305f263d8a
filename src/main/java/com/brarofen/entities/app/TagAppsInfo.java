package com.brarofen.entities.app;

import java.io.Serializable;
import java.util.List;

/**
 * One category with the apps listed under it.
 */
public class TagAppsInfo implements Serializable {

  private TagInfo category;
  private List<AppLiteInfo> apps;

  public TagInfo getCategory() {
    return category;
  }

  public List<AppLiteInfo> getApps() {
    return apps;
  }
}
