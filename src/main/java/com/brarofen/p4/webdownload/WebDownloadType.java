/*
 * Links each of the two download kinds to a factory kept in a shared static registry. Callers
 * register a DownloaderFactory per type, then createWebDownloader asks the factory of its own
 * constant for a DownloadRequest2, or returns null if none was registered. getTypeByName reverses
 * name() and gives null for any other string.
 */
package com.brarofen.p4.webdownload;

import android.content.Context;

import com.brarofen.p4.webdownload.download.DownloadRequest2;

import java.util.HashMap;

public enum WebDownloadType {

  MUSIC, VIDEO;

  /**
   * Registering a type twice replaces its factory.
   */
  private static final HashMap<WebDownloadType, DownloaderFactory> generatorMap = new HashMap<WebDownloadType, DownloaderFactory>();

  public final synchronized DownloadRequest2 createWebDownloader(Context context) {
    final WebDownloadType type =
        this == WebDownloadType.MUSIC ? WebDownloadType.MUSIC : this == WebDownloadType.VIDEO
            ? WebDownloadType.VIDEO : null;

    if (type == null)
      return null;
    final DownloaderFactory generator = generatorMap.get(type);
    return generator != null ? generator.createDownloader(context) : null;
  }

  public final int getTypeIndex() {
    return ordinal();
  }
  
  public static WebDownloadType getTypeByName(String typeName) {
    return MUSIC.name().equals(typeName) ? MUSIC : VIDEO.name().equals(typeName) ? VIDEO : null;
  }

  public static interface DownloaderFactory {
    public DownloadRequest2 createDownloader(Context context);
  }
  
  public static void registerDownloadGenerator(WebDownloadType type, DownloaderFactory factory) {
    generatorMap.put(type, factory);
  }

}
