/*
 * Holds one category's summary: the category tag, its selected sections both as raw section info
 * and as section view models, related category tags, and per-tag app lists. All fields are plain
 * values behind getters and setters, with no logic; each is null until set or deserialized.
 */
package com.brarofen.p4.app.model;

import com.brarofen.entities.app.TagAppsInfo;
import com.brarofen.entities.app.TagInfo;
import com.google.gson.annotations.SerializedName;
import com.brarofen.p4.section.http.processor.SectionListInfoProcessor;
import com.brarofen.p4.section.model.SectionNormalViewModel;

import java.io.Serializable;
import java.util.List;

public class AppCategorySummaryInfo implements Serializable{

  private TagInfo category;
  private List<SectionListInfoProcessor.SectionInfo> select;
  /**
   * Kept beside the raw `select` list; nothing here keeps the two lists in step.
   */
  private List<SectionNormalViewModel> processedSelect;
  /**
   * Gson reads and writes this list under the JSON key `related_categories` rather than the field
   * name.
   */
  @SerializedName("related_categories")
  private List<TagInfo> related;
  private List<TagAppsInfo> summary;

  public TagInfo getCategory() {
    return category;
  }

  public List<SectionNormalViewModel> getProcessedSelect() {
    return processedSelect;
  }

  public List<TagInfo> getRelated() {
    return related;
  }

  public List<SectionListInfoProcessor.SectionInfo> getSelect() {
    return select;
  }

  public List<TagAppsInfo> getSummary() {
    return summary;
  }

  public void setCategory(TagInfo category) {
    this.category = category;
  }

  public void setProcessedSelect(List<SectionNormalViewModel> processedSelect) {
    this.processedSelect = processedSelect;
  }

  public void setRelated(List<TagInfo> related) {
    this.related = related;
  }

  public void setSelect(List<SectionListInfoProcessor.SectionInfo> select) {
    this.select = select;
  }

  public void setSummary(List<TagAppsInfo> summary) {
    this.summary = summary;
  }
}
