package com.brarofen.p4.filter.view;

import android.widget.GridView;

import com.brarofen.p4.filter.adapter.FilterGridAdapter;
import com.brarofen.p4.filter.model.FilterInfo;

/** One page of the filter pop view: a filter's options in a grid. */
public final class FilterPageHolder {

  public final FilterInfo filterInfo;
  public final GridView gridView;

  public FilterPageHolder(FilterInfo filterInfo, GridView gridView, FilterGridAdapter adapter) {
    this.filterInfo = filterInfo;
    this.gridView = gridView;
    gridView.setNumColumns(filterInfo.columnCount > 0 ? filterInfo.columnCount : 3);
    gridView.setAdapter(adapter);
  }
}
