/*
 * Serializable data holder for one content search result: text fields, cover list, tags that each
 * carry intent info, and an integer template that getTemplate turns into a layout kind.
 */
package com.brarofen.p4.search.model;

import java.io.Serializable;
import java.util.List;

public class UniContentInfo implements Serializable {

  public enum UniContentMark {
    COUPON
  }

  public enum UniContentTemplate {
    SIMPLE,
    RICH,
    MULTI_SOURCE,
    WEATHER;

    /**
     * An out-of-range ordinal, such as -1 or 4, falls back to SIMPLE instead of throwing.
     */
    public static UniContentTemplate getTemplate(int ordinal) {
      UniContentTemplate[] values = values();
      return ordinal >= 0 && ordinal < values.length ? values[ordinal] : SIMPLE;
    }
  }

  public static class Tag implements Serializable {
    public String tag;
    public IntentInfo intentInfo;
  }

  public String id;
  public String title;
  public String subTitle;
  public String description;
  public String couponType;
  public List<String> covers;
  public int template;
  public String mark;
  public List<Tag> tags;
  public int docTypeId;
}
