package com.brarofen.p4.wallpaper.model;

import com.brarofen.entities.app.AppLiteInfo;

import java.io.Serializable;

/**
 * A serializable record of one wallpaper provider app: package, channel, minimum version,
 * promotion type and app info.
 */
public class WallpaperProviderInfo implements Serializable {

  public String packageName;
  public String channel;
  public int minVersion;
  public int promotType;
  public AppLiteInfo appInfo;

}
