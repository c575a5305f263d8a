package com.brarofen.p4.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Shows the items of a list adapter as a grid in a ListView: each row holds
 * {@link #setColumnCount column count} cells from the wrapped adapter, side by side with equal
 * widths. A last row that is not full keeps the empty cells' space.
 */
public class GridAdapter extends BaseAdapter
{
  private final ListAdapter adapter;
  private int columnCount = 1;
  private int horizontalSpacing;
  private int verticalSpacing;
  private int leftPadding;
  private int rightPadding;
  private int verticalPadding;

  public GridAdapter(ListAdapter adapter)
  {
    this.adapter = adapter;
    adapter.registerDataSetObserver(new DataSetObserver()
    {
      @Override
      public void onChanged()
      {
        notifyDataSetChanged();
      }

      @Override
      public void onInvalidated()
      {
        notifyDataSetInvalidated();
      }
    });
  }

  public void setColumnCount(int columnCount)
  {
    this.columnCount = Math.max(1, columnCount);
    notifyDataSetChanged();
  }

  public void setHorizontalSpacing(int horizontalSpacing)
  {
    this.horizontalSpacing = horizontalSpacing;
    notifyDataSetChanged();
  }

  public void setVerticalSpacing(int verticalSpacing)
  {
    this.verticalSpacing = verticalSpacing;
    notifyDataSetChanged();
  }

  public void setLeftPadding(int leftPadding)
  {
    this.leftPadding = leftPadding;
    notifyDataSetChanged();
  }

  public void setRightPadding(int rightPadding)
  {
    this.rightPadding = rightPadding;
    notifyDataSetChanged();
  }

  public void setHorizontalPadding(int padding)
  {
    leftPadding = padding;
    setRightPadding(padding);
  }

  /**
   * The same space around the grid on every side.
   */
  public void setBorderSpacing(int spacing)
  {
    leftPadding = spacing;
    rightPadding = spacing;
    setVerticalPadding(spacing);
  }

  public void setVerticalPadding(int verticalPadding)
  {
    this.verticalPadding = verticalPadding;
    notifyDataSetChanged();
  }

  @Override
  public int getCount()
  {
    return (adapter.getCount() + columnCount - 1) / columnCount;
  }

  @Override
  public Object getItem(int position)
  {
    return adapter.getItem(position * columnCount);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    LinearLayout row = new LinearLayout(parent.getContext());
    row.setOrientation(LinearLayout.HORIZONTAL);
    boolean lastRow = position == getCount() - 1;
    row.setPadding(leftPadding, position == 0 ? verticalPadding : 0, rightPadding,
        lastRow ? verticalPadding : verticalSpacing);
    for (int column = 0; column < columnCount; column++)
    {
      int index = position * columnCount + column;
      View cell = index < adapter.getCount() ? adapter.getView(index, null, row) : new View(
          parent.getContext());
      if (index >= adapter.getCount())
      {
        cell.setVisibility(View.INVISIBLE);
      }
      LinearLayout.LayoutParams params =
          new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
      params.leftMargin = column == 0 ? 0 : horizontalSpacing;
      row.addView(cell, params);
    }
    return row;
  }
}
