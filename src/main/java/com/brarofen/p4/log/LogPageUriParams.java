package com.brarofen.p4.log;

/**
 * Built-in page uri params constants.
 */
public enum LogPageUriParams {

  /** Vertical. */
  VERTICAL("vertical"),

  /** Query text. */
  QUERY("q"),

  /** Category ID. */
  CATEGORY("cat"),

  /** Sub-category ID. */
  SUB_CATEGORY("sub_cat"),

  /** Package name. */
  PACKAGE("pn"),

  /** Title. */
  NAME("name"),

  /** Asset ID. */
  ID("id"),

  /** Rank. */
  RANK("rank"),

  /** Updated. */
  UPDATE("update"),

  /** Type. */
  TYPE("type"),

  /** Sub type. */
  SUB_TYPE("sub_type"),

  /** Status. */
  STATUS("status"),

  /** Source action. */
  SOURCE("source"),

  /** Tab. */
  TAB("tab"),

  /** User identities. */
  UID("uid"),

  /** Sort. */
  SORT("sort"),

  /** Version. */
  VERSION("version"),

  /** For boolean value true. */
  TRUE("true"),

  /** For comments module. */
  IS_MYSELF("is_myself"),

  /**
   * Unlike most keys here, this one is written out in full rather than abbreviated.
   */
  SHOW_LAUNCHER_SPECIAL("show_launcher_special"),

  /** For traffic report. */
  TRAFFIC_REPORT_TYPE("report_type");

  /**
   * Keys are short query names such as "pn" for PACKAGE, and TRUE is a value rather than a key, so
   * this string need not match the constant name.
   */
  private String key;

  /** Constructor. */
  private LogPageUriParams(String key) {
    // Changing a key breaks matching against parameters already logged under the old name.
    this.key = key;
  }

  /** Get key name string from param constant. */
  public final String getKey() {
    // Returns the query-string key to use, not the enum name.
    return this.key;
  }

}
