package com.brarofen.p4.wallpaper.model;

import com.brarofen.mvc.BaseModel;

import java.io.Serializable;

/**
 * One wallpaper category: its name (also the key of category requests), a thumbnail and the
 * number of wallpapers in it.
 */
public class WallpaperCategory implements BaseModel, Serializable {

  public String name;
  public String thumbnail;
  public int wallpapers;
}
