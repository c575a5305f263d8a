/*
 * Holds a category tag with its related category tags and its section models. It is a plain
 * serializable holder with camel-case accessors wrapping fields named with underscores.
 */
package com.brarofen.p4.app.model;

import com.brarofen.entities.app.TagInfo;
import com.brarofen.p4.app.card.model.AppSpecialCategorySectionModel;

import java.io.Serializable;
import java.util.List;

public class AppSpecialCategoryInfo implements Serializable
{

  private TagInfo category;

  /**
   * The field names keep underscores while the accessors use camel case, so anything that maps by
   * field name sees `related_categories` and `category_sections`.
   */
  private List<TagInfo> related_categories;

  private List<AppSpecialCategorySectionModel> category_sections;

  public TagInfo getCategory() {
    return category;
  }

  public void setCategory(TagInfo category) {
    this.category = category;
  }

  public List<AppSpecialCategorySectionModel> getCategorySections() {
    return category_sections;
  }

  public void setCategorySections(List<AppSpecialCategorySectionModel> category_sections) {
    this.category_sections = category_sections;
  }

  public List<TagInfo> getRelatedCategories() {
    return related_categories;
  }

  public void setRelatedCategories(List<TagInfo> related_categories) {
    this.related_categories = related_categories;
  }
}
