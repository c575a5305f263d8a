package com.brarofen.base.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class CollectionUtils {

  private CollectionUtils() {}

  public static boolean isEmpty(Collection<?> collection) {
    return collection == null || collection.isEmpty();
  }

  /** A new list with the same items, or null for null. */
  public static <T> List<T> copyFrom(List<T> list) {
    return list == null ? null : new ArrayList<T>(list);
  }

  /** A new list with the same items; an empty list for null. */
  public static <T> List<T> copyList(Collection<T> list) {
    return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
  }

  /** The list itself, or an empty list for null. */
  public static <T> List<T> notNull(List<T> list) {
    return list == null ? Collections.<T>emptyList() : list;
  }

  /**
   * The first "position" items of the list followed by the new items, as when a page loaded from
   * that position replaces what was there.
   */
  public static <T> List<T> replaceFromPosition(List<T> list, List<T> items, int position) {
    List<T> result = new ArrayList<T>();
    if (list != null) {
      result.addAll(list.subList(0, Math.max(0, Math.min(position, list.size()))));
    }
    if (items != null) {
      result.addAll(items);
    }
    return result;
  }
}
