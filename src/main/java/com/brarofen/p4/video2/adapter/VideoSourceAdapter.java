/*
 * Lists video sources as VideoSourceItem rows built from the Row values given to setData. It marks
 * as selected the row whose source string equals the selected row's source. Each row gets a click
 * listener built from this adapter and that row.
 */
package com.brarofen.p4.video2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarofen.p4.video2.view.VideoSourceItem;

import java.io.Serializable;
import java.util.List;

public final class VideoSourceAdapter extends BaseAdapter
{
  RowClickListener listener;
  Row selectedRow;
  private List<Row> rows;

  /**
   * Must run before the adapter is queried, because getCount reads rows with no null check. It
   * replaces all three values and notifies attached views to refresh.
   */
  public final void setData(Row selectedRow, List<Row> rows, RowClickListener listener)
  {
    this.selectedRow = selectedRow;
    this.rows = rows;
    this.listener = listener;
    notifyDataSetChanged();
  }

  public final int getCount()
  {
    return this.rows.size();
  }

  public final Object getItem(int position)
  {
    return this.rows.get(position);
  }

  public final long getItemId(int position)
  {
      return position;
  }

  public final View getView(int position, View view, ViewGroup parent)
  {
      final VideoSourceItem item;
      if(view != null)
          item = (VideoSourceItem)view;
      else
          item = VideoSourceItem.inflate(parent);
      final Row row = rows.get(position);
      item.bind(row);
      // A new listener is attached on every bind, so a recycled view never keeps the previous
      // row's listener.
      item.setOnClickListener(new SourceItemClickListener(this, row));
      boolean selected = false;
      if(selectedRow != null)
        selected=selectedRow.source.equals(row.source);
      item.setSelected(selected);
      return item;
  }

  /**
   * Serializable, so a row can be put into an Intent or Bundle.
   */
  public static class Row implements Serializable
  {
    private static final long serialVersionUID = 7135790886236826662L;

    public boolean isPrivate;
    public String source;
    public String alias;

    public Row(String source, String alias, boolean isPrivate)
    {
      this.source = source;
      this.isPrivate = isPrivate;
      this.alias = alias;
    }
  }

  public static abstract interface RowClickListener
  {
    public abstract void onRowClick(Row row);
  }
}
