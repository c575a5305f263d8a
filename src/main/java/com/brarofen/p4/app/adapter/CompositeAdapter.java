package com.brarofen.p4.app.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Shows the rows of several sticky-header adapters one after another, each with its own section
 * headers.
 */
public class CompositeAdapter extends BaseAdapter implements StickyListHeadersAdapter
{
  private final List<StickyListHeadersAdapter> adapters = new ArrayList<StickyListHeadersAdapter>();

  public void addAdapter(StickyListHeadersAdapter adapter)
  {
    adapters.add(adapter);
    adapter.registerDataSetObserver(new DataSetObserver()
    {
      @Override
      public void onChanged()
      {
        notifyDataSetChanged();
      }
    });
    notifyDataSetChanged();
  }

  /** The adapter that holds the row; position is then made the row's place in that adapter. */
  private StickyListHeadersAdapter find(int[] position)
  {
    for (StickyListHeadersAdapter adapter : adapters)
    {
      if (position[0] < adapter.getCount())
      {
        return adapter;
      }
      position[0] -= adapter.getCount();
    }
    throw new IndexOutOfBoundsException("no row " + position[0]);
  }

  @Override
  public int getCount()
  {
    int count = 0;
    for (StickyListHeadersAdapter adapter : adapters)
    {
      count += adapter.getCount();
    }
    return count;
  }

  @Override
  public Object getItem(int position)
  {
    int[] place = {position};
    return find(place).getItem(place[0]);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public int getViewTypeCount()
  {
    return Math.max(1, adapters.size());
  }

  @Override
  public int getItemViewType(int position)
  {
    int[] place = {position};
    return adapters.indexOf(find(place));
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    int[] place = {position};
    return find(place).getView(place[0], convertView, parent);
  }

  @Override
  public View getHeaderView(int position, View convertView, ViewGroup parent)
  {
    int[] place = {position};
    return find(place).getHeaderView(place[0], convertView, parent);
  }

  @Override
  public long getHeaderId(int position)
  {
    int[] place = {position};
    return find(place).getHeaderId(place[0]);
  }
}
