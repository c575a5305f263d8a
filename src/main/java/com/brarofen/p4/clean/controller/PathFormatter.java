package com.brarofen.p4.clean.controller;

import com.brarofen.base.storage.StorageManager;

import java.util.List;

/**
 * Turns an absolute file path into the path under its storage volume, the form in which garbage
 * items are shown, compared and reported.
 */
public final class PathFormatter {

  private PathFormatter() {}

  /** The roots of the mounted storage volumes, the primary one first. */
  public static List<String> getRootPaths() {
    return StorageManager.getInstance().getExternalStorageDirectories();
  }

  /** The path under the longest volume root that holds it, or the path itself under none. */
  public static String format(String path) {
    if (path == null) {
      return null;
    }
    String best = null;
    for (String root : getRootPaths()) {
      if ((path.equals(root) || path.startsWith(root + "/"))
          && (best == null || root.length() > best.length())) {
        best = root;
      }
    }
    return best == null ? path : path.substring(best.length());
  }
}
