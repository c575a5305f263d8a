package com.brarofen.entities.app;

import java.io.Serializable;
import java.util.List;

/**
 * A category or tag of apps: its name, the alias that lists its apps, a thumbnail and its
 * sub-categories.
 */
public class TagInfo implements ITag, Serializable {

  private String name;
  private String alias;
  private String thumbnail;
  private String icon;
  private String banner;
  private int defaultAppCount;
  private String contentUrl;
  private List<TagInfo> subCategories;
  private transient Object tag;

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getAlias() {
    return alias;
  }

  public void setAlias(String alias) {
    this.alias = alias;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getIcon() {
    return icon;
  }

  public String getBanner() {
    return banner;
  }

  /**
   * How many of the category's apps a card shows before "more".
   */
  public int getDefaultAppCount() {
    return defaultAppCount;
  }

  public String getContentUrl() {
    return contentUrl;
  }

  public void setContentUrl(String contentUrl) {
    this.contentUrl = contentUrl;
  }

  /**
   * Any object the caller hangs on the tag (not sent by the server).
   */
  public Object getTag() {
    return tag;
  }

  public void setTag(Object tag) {
    this.tag = tag;
  }

  public String getThumbnail() {
    return thumbnail;
  }

  public List<TagInfo> getSubCategories() {
    return subCategories;
  }

  public boolean hasSubCategories() {
    return subCategories != null && !subCategories.isEmpty();
  }
}
