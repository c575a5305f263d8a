package com.brarofen.p4.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Puts sticky section headers over a list adapter: rows with the same header id share one header,
 * which subclasses make and fill.
 */
public abstract class StickyHeaderListAdapter extends BaseAdapter
    implements StickyListHeadersAdapter
{
  private final ListAdapter adapter;

  public StickyHeaderListAdapter(ListAdapter adapter)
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

  @Override
  public abstract long getHeaderId(int position);

  protected abstract View newHeaderView(int position, ViewGroup parent);

  protected abstract void bindHeaderView(int position, View headerView);

  @Override
  public View getHeaderView(int position, View convertView, ViewGroup parent)
  {
    View header = convertView == null ? newHeaderView(position, parent) : convertView;
    bindHeaderView(position, header);
    return header;
  }

  @Override
  public int getCount()
  {
    return adapter.getCount();
  }

  @Override
  public Object getItem(int position)
  {
    return position >= 0 && position < adapter.getCount() ? adapter.getItem(position) : null;
  }

  @Override
  public long getItemId(int position)
  {
    return adapter.getItemId(position);
  }

  @Override
  public int getViewTypeCount()
  {
    return adapter.getViewTypeCount();
  }

  @Override
  public int getItemViewType(int position)
  {
    return adapter.getItemViewType(position);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    return adapter.getView(position, convertView, parent);
  }
}
