package com.brarofen.p4.community.utils;

import android.widget.GridView;

/**
 * Sizes of the cells of a community grid.
 */
public final class CommunityGridUtils {

  private CommunityGridUtils() {}

  /**
   * The width of one column; before the grid is laid out, its width shared by its columns.
   */
  public static int getItemWidth(GridView grid) {
    if (grid.getColumnWidth() > 0) {
      return grid.getColumnWidth();
    }
    int columns = Math.max(1, grid.getNumColumns());
    return (grid.getWidth() - grid.getPaddingLeft() - grid.getPaddingRight()) / columns;
  }
}
