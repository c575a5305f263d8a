/*
 * Holds deserialized hot search queries and editor picks, and filters the hot queries by search
 * type and subtype.
 */
package com.brarofen.p4.search.model;

import android.text.TextUtils;

import com.brarofen.p4.search.utils.SearchConst;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseHotQueries implements Serializable {

  private static final long serialVersionUID = 7897312307032443724L;

  public static class BaseHotQuery implements Serializable {

    private static final long serialVersionUID = 4621756211723115496L;

    public String query;
    public String type;
    public String subType;
    public int weight;
  }

  public static class EditorQuery implements Serializable {

    private static final long serialVersionUID = 5004193701319234926L;

    public String query;
  }

  private List<BaseHotQuery> hotQueries;
  private List<EditorQuery> editorQueries;

  /**
   * Matches on type first; a null subType keeps every query of that type. Otherwise a query is
   * kept when its subtype equals subType, or, when emptySubType is false, when it has no subtype.
   * Example: subType x with emptySubType false keeps subtypes x and null; with true, only x.
   */
  private List<BaseHotQuery> getHotQueries(String type, String subType, boolean emptySubType) {
    List<BaseHotQuery> queries = new ArrayList<BaseHotQuery>();
    // Empty type or no list gives an empty list, never null.
    if (TextUtils.isEmpty(type) || hotQueries == null) {
      return queries;
    }

    for (BaseHotQuery it : hotQueries) {
      if (type.equals(it.type)) {
        if (subType == null) {
          queries.add(it);
        } else if ((subType.equals(it.subType)) || (subType != null && (!emptySubType && it.subType == null))) {
          queries.add(it);
        }
      }
    }

    return queries;
  }

  public List<BaseHotQuery> getHotQueries(SearchConst.SearchType type) {
    // Only the GAME search type drops queries that lack a subtype.
    return getHotQueries(type.getTypeKey(), type.getSubTypeKey(), type == SearchConst.SearchType.GAME);
  }

  public List<BaseHotQuery> getHotQueries() {
    return hotQueries;
  }

  public List<EditorQuery> getEditorQueries() {
    return editorQueries;
  }
}
