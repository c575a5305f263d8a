package com.brarofen.p4.clean.util;

/**
 * Folders under a storage root whose own name says nothing of an app (Android, data, obb), so the
 * rule upload looks one level deeper.
 */
public final class PathExclusions {

  private PathExclusions() {}

  public static boolean isExcluded(String path) {
    return "/Android".equalsIgnoreCase(path) || "/Android/data".equalsIgnoreCase(path)
        || "/Android/obb".equalsIgnoreCase(path);
  }
}
