/*
 * Holds search configuration: a tip tied to a query, plus a constant marking the colorful
 * hot-query type.
 */
package com.brarofen.p4.search.model;

import java.io.Serializable;

public class SearchConf implements Serializable {

  private static final long serialVersionUID = -970665070045431882L;

  public static final int HOT_QUERY_TYPE_COLORFUL = 1;

  public static class SearchTip implements Serializable {

    private static final long serialVersionUID = 8772567891539677773L;

    public String query;
    public String tip;
  }

  public SearchTip searchTip;
}
