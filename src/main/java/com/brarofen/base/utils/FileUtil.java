package com.brarofen.base.utils;

import java.io.File;

public final class FileUtil {

  private FileUtil() {}

  public static boolean exists(String path) {
    return path != null && new File(path).exists();
  }

  /** The last part of a path, after its last separator. */
  public static String getFileName(String path) {
    if (path == null) {
      return null;
    }
    int index = path.lastIndexOf(File.separatorChar);
    return index < 0 ? path : path.substring(index + 1);
  }

  public static boolean deleteFile(String path) {
    if (path == null) {
      return false;
    }
    File file = new File(path);
    return file.isFile() && file.delete();
  }

  /** Deletes a file, or a folder with all it holds. */
  public static boolean deletePath(String path) {
    return path != null && deleteRecursively(new File(path));
  }

  /** Removes the config file left by an older version, if any. */
  public static boolean clearOldConfigFile(String path) {
    return deletePath(path);
  }

  /** Removes the udid file left by an older version, and its folder once it is empty. */
  public static boolean clearOldUdidFile(String path) {
    boolean deleted = deleteFile(path);
    File parent = path == null ? null : new File(path).getParentFile();
    if (parent != null) {
      String[] children = parent.list();
      if (children != null && children.length == 0) {
        parent.delete();
      }
    }
    return deleted;
  }

  private static boolean deleteRecursively(File file) {
    if (!file.exists()) {
      return false;
    }
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        deleteRecursively(child);
      }
    }
    return file.delete();
  }
}
