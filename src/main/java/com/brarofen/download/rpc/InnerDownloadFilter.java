/*
 * Builds a set of download filter conditions, each a column (via FilterArea), an operator and
 * string values. Callers get a FilterBuilder from builder(), chain add*Condition calls that each
 * append one condition, then call build(), which enforces the size rule. getConditions returns the
 * resulting list unchanged.
 */
package com.brarofen.download.rpc;

import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地下载的过滤器
 */
public final class InnerDownloadFilter {
  
  private List<FilterBuilder.FilterCondition> conditions = new ArrayList<FilterBuilder.FilterCondition>();
  
  public InnerDownloadFilter(List<FilterBuilder.FilterCondition> conditions) {
    this.conditions = conditions;
  }
  
  public static FilterBuilder builder() {
    return new FilterBuilder();
  }
  
  /**
   * Maps each filterable field to its column name.
   */
  public enum FilterArea {
    CONTENT("resource_type"),
    STATUS("status"),
    SIZE("total_bytes"),
    VISIBLE("visible"),
    EXTRA("resource_extras");

    private final String column;

    private FilterArea(String column) {
      this.column = column;
    }

    public final String getColumnName() {
      return column;
    }
  }

  public enum Operator {
    MORE, LESS, EQUAL, LIKE
  }

  public static final class FilterBuilder {

    private List<FilterCondition> conditions = new ArrayList<FilterCondition>();
    private boolean hasSizeCondition = false;

    private FilterBuilder() {
    }
    
    /**
     * 按总大小进行过滤
     */
    public FilterBuilder addSizeCondition(Operator op, int size) {
      List<String> values = new ArrayList<String>();
      // Stored as a decimal string, e.g. 1048576 becomes "1048576".
      values.add(String.valueOf(size));
      conditions.add(new FilterCondition(FilterArea.SIZE, op, values));
      hasSizeCondition = true;
      return this;
    }
    
    /**
     * 按TYPE的枚举值进行过滤
     */
    public FilterBuilder addResourceTypeCondition(List<DownloadConstants.ResourceType> types) {
      List<String> values = new ArrayList<String>();
      for (DownloadConstants.ResourceType type : types) {
        // Matched by enum ordinal, e.g. APP is 0 and MUSIC is 1, so reordering ResourceType
        // changes what matches.
        values.add(String.valueOf(type.ordinal()));
      }
      conditions.add(new FilterCondition(FilterArea.CONTENT, Operator.EQUAL, values));
      return this;
    }
    
    /**
     * 按visible进行过滤
     */
    public FilterBuilder addVisibleCondition(boolean visible) {
      List<String> values = new ArrayList<String>(1);
      if (visible) {
        values.add("1");
      } else {
        values.add("0");
      }
      conditions.add(new FilterCondition(FilterArea.VISIBLE, Operator.EQUAL, values));
      return this;
    }


    /**
     * 按状态进行过滤，支持多个状态
     */
    public FilterBuilder addStatusCondition(List<Integer> status) {
      List<String> values = new ArrayList<String>();
      // An empty list still adds a STATUS condition with no values; a null list throws
      // NullPointerException here.
      for (Integer i : status) {
        values.add(String.valueOf(i));
      }
      conditions.add(new FilterCondition(FilterArea.STATUS, Operator.EQUAL, values));
      return this;
    }
    
    /**
     * 按额外字段进行过滤
     */
    public FilterBuilder addExtraCondition(List<Pair<String, String>> keyValues) {
      List<String> values = new ArrayList<String>();
      for (Pair<String, String> pair : keyValues) {
        // Pairs with an empty or null side are skipped. Each kept pair becomes a quoted pattern
        // like '%"k":"v"%' that finds that entry inside the extras JSON text, and the condition is
        // added even if no pair survives.
        if (!TextUtils.isEmpty(pair.first) && !TextUtils.isEmpty(pair.second)) {
          StringBuilder sb = new StringBuilder();
          sb.append("'%\"").append(pair.first).append("\":\"").append(pair.second).append("\"%'");
          values.add(sb.toString());
        }
      }
      conditions.add(new FilterCondition(FilterArea.EXTRA, Operator.LIKE, values));
      return this;
    }

    public InnerDownloadFilter build() {
      // With a size condition, a CONTENT or STATUS condition holding more than one value throws
      // IllegalArgumentException, e.g. statuses [1, 2] fail while [1] passes.
      if (hasSizeCondition) {
        for (FilterCondition condition : conditions) {
          if ((condition.area.getColumnName().equals(FilterArea.CONTENT.getColumnName()) || condition.area
              .getColumnName().equals(FilterArea.STATUS.getColumnName()))
              && condition.values.size() > 1) {
            throw new IllegalArgumentException(
                "when has size info, content or status value can't be more than one");
          }
        }
      }
      // Passes the builder's own list, so conditions added after build() also show up in this
      // filter.
      return new InnerDownloadFilter(conditions);
    }

    /**
     * Non-static, so each condition keeps a reference to its builder.
     */
    public final class FilterCondition {
      public FilterArea area;
      public Operator operator;
      public List<String> values;

      FilterCondition(FilterArea area, Operator op, List<String> values) {
        this.area = area;
        this.operator = op;
        this.values = values;
      }
    }
  }
  
  public final List<FilterBuilder.FilterCondition> getConditions() {
    return conditions;
  }
}
