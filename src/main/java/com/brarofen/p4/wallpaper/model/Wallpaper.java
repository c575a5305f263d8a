/*
 * A plain serializable model of one wallpaper: id and image links, provider apps by name and
 * package, download data with size and pixel dimensions, and details such as category, tags and
 * title. Its fields are public and accessed directly.
 */
package com.brarofen.p4.wallpaper.model;

import com.brarofen.mvc.BaseModel;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class Wallpaper implements BaseModel, Serializable {

  public long id;                // wallpaper id
  public String image;
  public String thumbnail;

  /**
   * provider:
   */
  public List<String> providerNames;
  public List<String> providerPackageNames;

  /**
   * download of wallpaper:
   */
  public String downloadUrl;
  public String sourceUrl;
  public long size;
  public int width;
  public int height;

  /**
   * detail of wallpaper:
   */
  public int downloadCount;
  public int promotType;
  /**
   * This nested object must itself be Serializable, or serializing a Wallpaper that holds one
   * throws NotSerializableException.
   */
  public WallpaperCategory category;
  public String source;
  public String description;     // wallpaper description
  public List<String> tags;
  public String title;           // wallpaper title

}
