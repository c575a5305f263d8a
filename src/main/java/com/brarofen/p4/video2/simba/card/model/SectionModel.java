package com.brarofen.p4.video2.simba.card.model;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.video2.simba.http.model.Section;

/** The head of a section of a page; the section's videos follow it as their own cards. */
public final class SectionModel implements BaseModel {
  private final Section section;

  SectionModel(Section section) {
    this.section = section;
  }

  public String getTitle() {
    return section.title;
  }
}
