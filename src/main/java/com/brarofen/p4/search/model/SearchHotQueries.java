package com.brarofen.p4.search.model;

import java.io.Serializable;
import java.util.List;

/**
 * The hot queries of the search API: per vertical (type and sub-type), today's and this week's.
 */
public class SearchHotQueries implements Serializable {

  private static final long serialVersionUID = -2630188470525305178L;

  public static class HotQuery implements Serializable {

    private static final long serialVersionUID = 1839622270311740545L;

    public String query;
    /** A query that has just become hot: its row shows the "new" mark. */
    public boolean isNew;

    public boolean isNew() {
      return isNew;
    }
  }

  public static class VerticalHotQuery implements Serializable {

    private static final long serialVersionUID = -5326452893617713297L;

    public String type;
    public String subType;
    public List<HotQuery> dailyHotQueries;
    public List<HotQuery> weeklyHotQueries;
  }

  public List<VerticalHotQuery> hotQueries;
}
