package com.brarofen.p4.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Shows the rows of another adapter with the given top and bottom padding on each row, so the
 * cards of a list stand apart; a sticky-header list keeps the section headers of the adapter.
 */
public class ItemPaddingAdapter extends BaseAdapter implements StickyListHeadersAdapter
{
  private final ListAdapter wrapped;
  private final int topPadding;
  private final int bottomPadding;

  public ItemPaddingAdapter(ListAdapter wrapped, int topPadding, int bottomPadding)
  {
    this.wrapped = wrapped;
    this.topPadding = topPadding;
    this.bottomPadding = bottomPadding;
    wrapped.registerDataSetObserver(new DataSetObserver()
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

  public ListAdapter getWrappedAdapter()
  {
    return wrapped;
  }

  @Override
  public int getCount()
  {
    return wrapped.getCount();
  }

  @Override
  public Object getItem(int position)
  {
    return wrapped.getItem(position);
  }

  @Override
  public long getItemId(int position)
  {
    return wrapped.getItemId(position);
  }

  @Override
  public int getViewTypeCount()
  {
    return wrapped.getViewTypeCount();
  }

  @Override
  public int getItemViewType(int position)
  {
    return wrapped.getItemViewType(position);
  }

  @Override
  public boolean isEnabled(int position)
  {
    return wrapped.isEnabled(position);
  }

  @Override
  public boolean areAllItemsEnabled()
  {
    return wrapped.areAllItemsEnabled();
  }

  @Override
  public boolean hasStableIds()
  {
    return wrapped.hasStableIds();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View view = wrapped.getView(position, convertView, parent);
    view.setPadding(view.getPaddingLeft(), topPadding, view.getPaddingRight(), bottomPadding);
    return view;
  }

  @Override
  public View getHeaderView(int position, View convertView, ViewGroup parent)
  {
    return CardAdapter2.headerView(wrapped, position, convertView, parent);
  }

  @Override
  public long getHeaderId(int position)
  {
    return CardAdapter2.headerId(wrapped, position);
  }
}
