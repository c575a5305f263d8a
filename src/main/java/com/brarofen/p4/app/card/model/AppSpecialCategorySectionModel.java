package com.brarofen.p4.app.card.model;

import com.brarofen.entities.app.TagInfo;

import java.io.Serializable;
import java.util.List;

/**
 * One section of a special category page: a title over the tags it groups. Field names are the
 * JSON keys.
 */
public class AppSpecialCategorySectionModel implements Serializable
{
  private String title;

  private List<TagInfo> tags;

  public String getTitle()
  {
    return title;
  }

  public List<TagInfo> getTags()
  {
    return tags;
  }
}
