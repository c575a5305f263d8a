/*
 * Models one in-app search result, possibly nesting further results through items, which
 * InAppSearchManager persists per operation id and which exposes its fields through
 * InAppSearchItem.
 */
package com.brarofen.p4.search.model;

import com.brarofen.base.utils.TextUtil;

import java.io.Serializable;
import java.util.List;

public class InAppSearchResult implements InAppSearchItem, Serializable {

  /**
   * Stays 0 when the source data sets no template.
   */
  public int template = 0;
  public String cover;
  public String html5;
  public String title;
  public String description;
  public String type;
  public String pos;
  public List<InAppSearchResult> items;
  public ProviderOpenInfo providerOpenInfo;

  @Override
  public String getCover() {
    return cover;
  }

  @Override
  public CharSequence getDescription() {
    // Title and description are parsed from HTML on each call, so markup in the stored strings
    // becomes styled text while the raw fields stay unchanged.
    return TextUtil.fromHtml(description);
  }

  @Override
  public String getHtml5() {
    return html5;
  }

  @Override
  public CharSequence getTitle() {
    return TextUtil.fromHtml(title);
  }

  @Override
  public String getType() {
    return type;
  }

  @Override
  public List<? extends InAppSearchItem> getSubItems() {
    // Returns the nested list directly, null if none was set.
    return items;
  }

  @Override
  public int getTemplate() {
    return template;
  }

  @Override
  public String getPos() {
    return pos;
  }

  @Override
  public ProviderOpenInfo getProviderOpenInfo() {
    return providerOpenInfo;
  }
}
