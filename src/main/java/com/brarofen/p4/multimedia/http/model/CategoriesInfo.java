/*
 * Serializable category tree for one vertical, in which each MMCategory may hold nested
 * subCategories to any depth.
 */
package com.brarofen.p4.multimedia.http.model;

import com.brarofen.p4.video.model.VideoType;

import java.io.Serializable;

public class CategoriesInfo implements Serializable
{
  private static final long serialVersionUID = -971335491553324547L;
  public String vertical;
  public MMCategory[] categories;

  public static class MMCategory implements Serializable
  {
    private static final long serialVersionUID = 4012313804764242417L;
    /**
     * The raw type string stays private, and callers get it only as a VideoType through getType.
     */
    private String type;
    public String alias;
    public String name;
    public long id;
    public long count;
    public String cover;
    public String[] hotTitles;
    public MMCategory[] subCategories;

    public VideoType getType() 
    {
      // The type is converted again on every call, so its result depends only on what
      // VideoType.getVideoType does with the stored string.
      return VideoType.getVideoType(type);
    }
  }
}
