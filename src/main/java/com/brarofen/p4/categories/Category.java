package com.brarofen.p4.categories;

import com.brarofen.entities.app.TagInfo;

import java.util.List;

/** A named group of tags, each tag leading to its content. */
public class Category {

  private final String name;
  private final List<TagInfo> tags;

  public Category(String name, List<TagInfo> tags) {
    this.name = name;
    this.tags = tags;
  }

  public String getName() {
    return name;
  }

  public List<TagInfo> getTags() {
    return tags;
  }
}
