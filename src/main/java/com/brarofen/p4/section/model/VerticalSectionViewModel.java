/*
 * Pairs a feed model with a Type tag that says which kind of row it represents. The type can be
 * changed after construction, while the model is fixed.
 */
package com.brarofen.p4.section.model;

import com.brarofen.mvc.BaseModel;

import java.io.Serializable;

public class VerticalSectionViewModel implements BaseModel, Serializable {

  /**
   * Row kinds, covering the section variants as well as separator and EMPTY rows.
   */
  public enum Type {
    FEED_NORMAL, SECTION_GOLDEN, SECTION_NORMAL, SECTION_TAG, SEPARATOR, SECTION_TOP, SECTION_RANK, SECTION_ADS, SECTION_ESSENTIAL, EMPTY
  }

  BaseModel feedModel;

  Type type;

  public VerticalSectionViewModel(Type type, BaseModel feedModel) {
    this.type = type;
    this.feedModel = feedModel;
  }

  public BaseModel getFeedModel() {
    return feedModel;
  }

  public Type getType() {
    return type;
  }

  public void setType(Type type) {
    this.type = type;
  }

}
