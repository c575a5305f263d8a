package com.brarofen.p4.video.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Reads an episode's facts back from the name of its downloaded file, which has the form
 * "title_detail_episodeId.ext": the detail is the episode's number, or its air date as yyyyMMdd.
 */
public final class VideoFileParser {

  private static final char SEPARATOR = '_';
  private static final int DATE_LENGTH = 8;

  private VideoFileParser() {
  }

  /**
   * The video's title, read from the name of one of its episode files (a full path or a name).
   */
  public static String parseVideoTitle(String filePath) {
    if (filePath == null) {
      return "";
    }
    return parseEpisodeTitle(filePath.substring(filePath.lastIndexOf('/') + 1));
  }

  public static String parseEpisodeTitle(String fileName) {
    String name = stripExtension(fileName);
    int first = name.indexOf(SEPARATOR);
    return first < 0 ? name : name.substring(0, first);
  }

  /**
   * The episode number in the detail part, or 0 when the detail holds no number or is a date.
   */
  public static int parseEpisodeNum(String fileName) {
    String digits = digitsOf(parseDetail(fileName));
    if (digits.isEmpty() || digits.length() >= DATE_LENGTH) {
      return 0;
    }
    return Integer.parseInt(digits);
  }

  /**
   * The air date in the detail part, in milliseconds, or 0 when the detail is no date.
   */
  public static long parseEpisodeDate(String fileName) {
    String digits = digitsOf(parseDetail(fileName));
    if (digits.length() != DATE_LENGTH) {
      return 0;
    }
    try {
      return new SimpleDateFormat("yyyyMMdd", Locale.US).parse(digits).getTime();
    } catch (ParseException e) {
      return 0;
    }
  }

  /**
   * The episode id at the end of the file's name, or 0 when there is none.
   */
  public static long parseEpisodeId(String filePath) {
    if (filePath == null) {
      return 0;
    }
    String name = stripExtension(filePath.substring(filePath.lastIndexOf('/') + 1));
    String id = name.substring(name.lastIndexOf(SEPARATOR) + 1);
    try {
      return Long.parseLong(id);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /**
   * The folder that holds the file, or "" for a bare file name.
   */
  public static String getFolderPath(String filePath) {
    if (filePath == null) {
      return "";
    }
    int slash = filePath.lastIndexOf('/');
    return slash < 0 ? "" : filePath.substring(0, slash);
  }

  private static String parseDetail(String fileName) {
    String name = stripExtension(fileName);
    int first = name.indexOf(SEPARATOR);
    int last = name.lastIndexOf(SEPARATOR);
    return first < 0 || last <= first ? "" : name.substring(first + 1, last);
  }

  private static String stripExtension(String fileName) {
    if (fileName == null) {
      return "";
    }
    int dot = fileName.lastIndexOf('.');
    return dot < 0 ? fileName : fileName.substring(0, dot);
  }

  private static String digitsOf(String text) {
    StringBuilder digits = new StringBuilder();
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c >= '0' && c <= '9') {
        digits.append(c);
      }
    }
    return digits.toString();
  }
}
