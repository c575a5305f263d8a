/*
 * Holds a section's style, type string, extra string and item list as serializable view model
 * state for subclasses and setters to fill. The getters normalize missing values: both strings
 * come back as "" when null or empty, and the item list is created on first access.
 */
package com.brarofen.p4.section.model;

import android.text.TextUtils;

import com.brarofen.mvc.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SectionViewModel<T, S extends Serializable> implements BaseModel, Serializable {

  protected S feedStyle;
  protected String type;
  protected String extra;
  protected List<T> feedItems;

  public String getExtra() {
    return TextUtils.isEmpty(extra) ? "" : extra;
  }

  public List<T> getItems() {
    // Creates and stores the list on first access, so items later added through the returned list
    // stay in this model.
    if (feedItems == null)
      feedItems = new ArrayList<T>();
    return feedItems;
  }

  public S getStyle() {
    return feedStyle;
  }

  public String getType() {
    return TextUtils.isEmpty(type) ? "" : type;
  }

  public void setExtra(String extra) {
    this.extra = extra;
  }

  public void setFeedItems(List<T> feedItems) {
    this.feedItems = feedItems;
  }

  public void setFeedStyle(S style) {
    this.feedStyle = style;
  }

  public void setType(String type) {
    this.type = type;
  }
}
