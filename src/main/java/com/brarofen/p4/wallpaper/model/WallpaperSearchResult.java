package com.brarofen.p4.wallpaper.model;

import com.brarofen.p4.loader.PagedData;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class WallpaperSearchResult implements PagedData.Result<Wallpaper>, Serializable {

  public int total;
  public List<Wallpaper> result;

  @Override
  public List<Wallpaper> getResult() {
    return result;
  }

  @Override
  public int getTotal() {
    return total;
  }
}
