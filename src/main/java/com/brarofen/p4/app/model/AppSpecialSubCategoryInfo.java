/*
 * Carries one sub-category for display: its tag and parent category, app entries, app identifiers,
 * an app count and banner app models. As a `BaseModel`, it can be passed where the view layer
 * expects a model. It is Serializable and has no logic beyond getters and setters.
 */
package com.brarofen.p4.app.model;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.entities.app.TagInfo;
import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.app.card.model.AppSpecialBannerAppModel;

import java.io.Serializable;
import java.util.List;

public class AppSpecialSubCategoryInfo implements BaseModel, Serializable{

  private TagInfo tag;
  private TagInfo category;
  /**
   * Plain strings, unlike the `AppLiteInfo` entries in `apps`; nothing here links the two lists.
   */
  private List<String> availableApps;
  private List<AppLiteInfo> apps;
  /**
   * Stored separately from `apps`; nothing here checks that it matches that list's size, and it
   * reads 0 when unset.
   */
  private int appCount;
  private List<AppSpecialBannerAppModel> specialApps;

  public int getAppCount() {
    return appCount;
  }

  public List<AppLiteInfo> getApps() {
    return apps;
  }

  public List<String> getAvailableApps() {
    return availableApps;
  }

  public TagInfo getCategory() {
    return category;
  }

  public List<AppSpecialBannerAppModel> getSpecialApps() {
    return specialApps;
  }

  public TagInfo getTag() {
    return tag;
  }

  public void setAppCount(int appCount) {
    this.appCount = appCount;
  }

  public void setApps(List<AppLiteInfo> apps) {
    this.apps = apps;
  }

  public void setAvailableApps(List<String> availableApps) {
    this.availableApps = availableApps;
  }

  public void setCategory(TagInfo category) {
    this.category = category;
  }

  public void setSpecialApps(List<AppSpecialBannerAppModel> specialApps) {
    this.specialApps = specialApps;
  }

  public void setTag(TagInfo tag) {
    this.tag = tag;
  }
}
