/*
 * Arranges children in a grid of equal-width cells, with the width taken from the first child, and
 * shows at most maxRows rows. onMeasure measures the first child to get the cell width. It then
 * works out how many columns fit and spreads the leftover width evenly as columnGap. It records
 * the tallest child of each visible row in rowHeights and remeasures each visible child to its
 * row's height. onLayout reads cellWidth, columnCount, columnGap, rowCount and rowHeights from the
 * latest measure, so it relies on onMeasure having run first.
 */
package com.brarofen.p4.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.phoenix2.R;

import java.util.HashMap;
import java.util.Map;

public class SectionItemContainer
    extends ViewGroup
{
  private int         cellWidth;
  private int         maxRows;
  private int         rowCount;
  private int         columnGap;
  private int         columnCount;
  /**
   * Maps a row index to the tallest measured child height in that row. It is cleared and refilled
   * on every measure, and only rows below rowCount get entries.
   */
  @SuppressLint("UseSparseArrays")
  private Map<Integer, Integer> rowHeights;
  /**
   * Vertical space between rows, read from the first styleable attribute. It stays zero when the
   * view is built in code.
   */
  private final int   rowSpacing;
  /**
   * Used only to decide how many columns fit. The gap actually drawn between cells is columnGap.
   */
  private final int   columnSpacing;

  public SectionItemContainer(Context context)
  {
    super(context);
    // Until setMaxRows is called, only one row is shown.
    maxRows = 1;
    rowCount = 0;
    columnGap = 0;
    columnCount = 0;
    rowHeights = new HashMap<Integer, Integer>();

    rowSpacing = 0;
    columnSpacing = 0;
  }

  public SectionItemContainer(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    maxRows = 1;
    rowCount = 0;
    columnGap = 0;
    columnCount = 0;
    rowHeights = new HashMap<Integer, Integer>();

    // 从属性集中解析自定义属性
    TypedArray s = context.obtainStyledAttributes(attrs, R.styleable.SectionItemContainer, 0, 0);
    // 行间距
    rowSpacing = s.getDimensionPixelOffset(0, 0);
    // 列间距
    columnSpacing = s.getDimensionPixelOffset(1, 0);
    // 回收TypedArray
    s.recycle();
  }

  public final void setMaxRows(int maxRows)
  {
    this.maxRows = maxRows;
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    final int leftPadding = getPaddingLeft();
    final int topPadding = getPaddingTop();

    for (int i = 0; i < getChildCount(); ++i)
    {
      View view = getChildAt(i);
      // Relies on columnCount from the last onMeasure; it is never zero after a measure with
      // children, and a zero-width first cell leaves no visible rows.
      int row = i / columnCount;
      // Children beyond the last visible row are hidden and skipped, so they take no space.
      if (row >= rowCount)
      {
        view.setVisibility(View.GONE);
        continue;
      }

      view.setVisibility(View.VISIBLE);
      int column = i % columnCount;
      int rowHeight = rowHeights.get(row);

      // columnGap sits before the first column and after each cell. With gap 10 and cellWidth 100,
      // column 2 starts at padding + 220 + 10 = padding + 230.
      int left = leftPadding + (cellWidth + columnGap) * column + columnGap;
      int top = topPadding + rowSpacing * row;

      // Each row's top adds the heights of all rows above it, plus the rowSpacing already added
      // once per preceding row.
      for (int j = 0; j < row; ++j)
      {
        top += rowHeights.get(j);
      }

      int right = left + cellWidth;
      int bottom = top + rowHeight;

      view.layout(left, top, right, bottom);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
    int childWidthSpec = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
    int totalHeight = 0;

    if (getChildCount() == 0)
    {
      setMeasuredDimension(width, totalHeight);
      return;
    }

    View child = getChildAt(0);
    // The first child's measured width becomes the width of every cell.
    measureChild(child, widthMeasureSpec, heightMeasureSpec);
    cellWidth = child.getMeasuredWidth();
    rowHeights.clear();
    rowHeights.put(0, child.getMeasuredHeight());

    // A zero-width first cell leaves rowCount at 0, so onLayout hides every child. columnCount is
    // set to 1 so the division in onLayout stays defined.
    if (cellWidth == 0)
    {
      columnCount = 1;
      rowCount = 0;
      setMeasuredDimension(width, totalHeight);
      return;
    }

    // Example: 340 px available, spacing 10, cellWidth 100 gives (340-10)/110 = 3 columns, and
    // then (340-300)/4 = 10 px per gap. Seven children give ceil(7/3) = 3 rows, which are then
    // capped by maxRows.
    columnCount = ((childWidthSpec - columnSpacing) / (cellWidth + columnSpacing));
    columnGap = ((childWidthSpec - cellWidth * columnCount) / (columnCount + 1));
    rowCount = ((int)Math.ceil((double) getChildCount() / columnCount));
    rowCount = Math.min(rowCount, maxRows);

    // When no column fits, fall back to one column so the row divisions below and in onLayout
    // remain defined.
    if (columnCount == 0)
      columnCount = 1;

    // Starts at 1 because child 0 was already measured and seeded row 0.
    for (int i = 1; i < getChildCount(); ++i)
    {
      int row = i / columnCount;

      if (row >= rowCount)
        break;

      View view = getChildAt(i);
      measureChild(view, widthMeasureSpec, heightMeasureSpec);

      // A null height marks the first child seen in rows after row 0.
      Integer height = rowHeights.get(row);
      if ((height == null) || (view.getMeasuredHeight() > height))
        rowHeights.put(row, view.getMeasuredHeight());
    }

    // Adding the vertical padding to the spec cancels the padding that measureChild subtracts, so
    // each child is offered exactly its row's height.
    for (int i = 0; i < getChildCount(); ++i)
    {
      int row = i / columnCount;

      if (row >= rowCount)
        break;

      View view = getChildAt(i);
      int nColumn = getPaddingTop() + getPaddingBottom();
      measureChild(view, widthMeasureSpec, MeasureSpec.makeMeasureSpec(nColumn + rowHeights.get(row), MeasureSpec.EXACTLY));
    }

    // Example: rows of 40 and 60 with rowSpacing 8 and no padding give 40 + 60 + 8 = 108.
    int nColumn = getPaddingTop() + getPaddingBottom();
    for (Integer row : rowHeights.values())
      nColumn += row;

    totalHeight = nColumn + rowSpacing * (rowCount - 1);

    setMeasuredDimension(width, totalHeight);
  }
}
