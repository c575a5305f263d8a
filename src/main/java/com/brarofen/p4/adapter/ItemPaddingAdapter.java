package com.brarofen.p4.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Shows the rows of another adapter with the given top and bottom padding on each row, so the
 * cards of a list stand apart.
 */
public class ItemPaddingAdapter extends BaseAdapter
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
}
