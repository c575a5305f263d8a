/*
 * Serializable data holder for a named group of video categories, where each sub-category carries
 * a display name, a cover, a count and type and sub-type strings.
 */
package com.brarofen.p4.video2.anime.card.model;

import com.brarofen.mvc.BaseModel;

import java.io.Serializable;
import java.util.List;

public class VideoCategoriesModel implements BaseModel, Serializable
{
  public class SubCategory implements BaseModel, Serializable
  {
    private static final long serialVersionUID = 6419157844347023778L;
    public int count;
    public String cover;
    public String name;
    public String subType;
    public String type;
  }

  private static final long serialVersionUID = 3333355853103543444L;
  public String name;
  /**
   * A null or empty list makes AnimeCategoriesFragment show its error tips instead of filling the
   * grid.
   */
  public List<SubCategory> subCategories;
}
