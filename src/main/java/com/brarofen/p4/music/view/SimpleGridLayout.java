/*
 * Vertical LinearLayout that places adapter items into rowCount rows of columnCount equal cells,
 * offering existing child views to the adapter for reuse. The counts and spacing are read only by
 * setAdapter, so they must be set before it is called; a later call rebinds the same rows in
 * place.
 */
package com.brarofen.p4.music.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class SimpleGridLayout extends LinearLayout {
  private int columnCount = 1;
  private int rowCount = 1;
  private int horizontalSpacing;
  private int verticalSpacing;
  private BaseAdapter adapter;

  public SimpleGridLayout(Context context) {
    super(context);
    setOrientation(LinearLayout.VERTICAL);
  }

  public SimpleGridLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(LinearLayout.VERTICAL);
  }

  public SimpleGridLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setOrientation(LinearLayout.VERTICAL);
  }

  public final void setRowCount(int rowCount) {
    // Stores the argument passed.
    this.rowCount = rowCount;
  }

  public final void setAdapter(BaseAdapter adapter) {
    this.adapter = adapter;
    if (this.adapter == null) {
      removeAllViews();
      return;
    }

    int rowIndex = 0;
    for (; rowIndex < rowCount; rowIndex++) {
      LinearLayout row = (LinearLayout) getChildAt(rowIndex);
      if (row == null) {
        row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params =
            new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(row, rowIndex, params);
      }
      row.setWeightSum(columnCount);
      int columnIndex = 0;
      for (; columnIndex < columnCount; columnIndex++) {
        View originView = row.getChildAt(columnIndex);
        // Items are numbered row by row: with three columns, row 1, column 2 shows item 5, and
        // cells at or past getCount() are emptied.
        int itemPosition = rowIndex * columnCount + columnIndex;
        if (itemPosition >= adapter.getCount()) {
          if (originView != null) {
            row.removeView(originView);
          }
          continue;
        }
        // The current child is offered for reuse; if the adapter returns that same view, the cell
        // keeps it along with its existing layout params.
        View view = adapter.getView(itemPosition, originView, row);
        if (view == originView) {
          continue;
        }
        if (originView != null) {
          row.removeViewAt(columnIndex);
        }

        // Zero width with weight 1, against a row weight sum of columnCount, makes every cell
        // 1/columnCount wide, so a last row with fewer items keeps its cells the same size as full
        // rows.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(view.getLayoutParams());
        params.width = 0;
        params.weight = 1;
        // Spacing goes only between cells: a left margin from the second column on and a top
        // margin from the second row on.
        if (columnCount > 1 && columnIndex > 0) {
          params.leftMargin = horizontalSpacing;
        }
        if (rowCount > 1 && rowIndex > 0) {
          params.topMargin = verticalSpacing;
        }

        row.addView(view, columnIndex, params);
      }

      for (int index = columnIndex; index < row.getChildCount(); index++) {
        row.removeViewAt(index);
      }
    }
    for (int index = rowIndex; index < getChildCount(); index++) {
      removeViewAt(index);
    }
  }

  public final void setColumnCount(int columnCount) {
    // Stores the argument passed.
    this.columnCount = columnCount;
  }

  public final void setHorizontalSpacing(int horizontalSpacing) {
    this.horizontalSpacing = horizontalSpacing;
  }

  public final void setVerticalSpacing(int verticalSpacing) {
    this.verticalSpacing = verticalSpacing;
  }
}
