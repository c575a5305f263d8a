package com.brarofen.base.utils;

/**
 * Parts of the last name of a path or url (query and fragment left out): "a/b/song.mp3?x=1" has
 * the file name "song.mp3", the base name "song" and the extension "mp3".
 */
public final class FileNameUtil {

  private FileNameUtil() {
  }

  public static String getFileName(String path) {
    if (path == null) {
      return null;
    }
    int end = path.length();
    int query = path.indexOf('?');
    if (query >= 0) {
      end = query;
    }
    int fragment = path.indexOf('#');
    if (fragment >= 0 && fragment < end) {
      end = fragment;
    }
    String trimmed = path.substring(0, end);
    int slash = Math.max(trimmed.lastIndexOf('/'), trimmed.lastIndexOf('\\'));
    return trimmed.substring(slash + 1);
  }

  public static String getBaseName(String path) {
    String name = getFileName(path);
    if (name == null) {
      return null;
    }
    int dot = name.lastIndexOf('.');
    return dot > 0 ? name.substring(0, dot) : name;
  }

  /**
   * "" when the name has no extension.
   */
  public static String getExtension(String path) {
    String name = getFileName(path);
    if (name == null) {
      return null;
    }
    int dot = name.lastIndexOf('.');
    return dot > 0 ? name.substring(dot + 1) : "";
  }
}
