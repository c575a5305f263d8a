package com.brarofen.p4.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and puts fixed header views before its rows and footer views after them. The
 * headers and footers can change after the wrapper is set on a list.
 */
public class HeaderFooterAdapter extends BaseAdapter
{
  private final List<View> headers = new ArrayList<View>();
  private final List<View> footers = new ArrayList<View>();
  private BaseAdapter wrapped;
  private final DataSetObserver observer = new WrappedObserver(this);

  public HeaderFooterAdapter(List<View> headers, List<View> footers, BaseAdapter wrapped)
  {
    if (headers != null)
    {
      this.headers.addAll(headers);
    }
    if (footers != null)
    {
      this.footers.addAll(footers);
    }
    setWrappedAdapter(wrapped);
  }

  static final class WrappedObserver extends DataSetObserver
  {
    private final HeaderFooterAdapter adapter;

    WrappedObserver(HeaderFooterAdapter adapter)
    {
      this.adapter = adapter;
    }

    @Override
    public void onChanged()
    {
      adapter.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated()
    {
      adapter.notifyDataSetInvalidated();
    }
  }

  public void setWrappedAdapter(BaseAdapter adapter)
  {
    if (wrapped != null)
    {
      wrapped.unregisterDataSetObserver(observer);
    }
    wrapped = adapter;
    if (wrapped != null)
    {
      wrapped.registerDataSetObserver(observer);
    }
    notifyDataSetChanged();
  }

  public BaseAdapter getWrappedAdapter()
  {
    return wrapped;
  }

  public void addHeaderView(View view)
  {
    addHeaderView(headers.size(), view);
  }

  /**
   * Puts the header at the index among the headers.
   */
  public void addHeaderView(int index, View view)
  {
    headers.add(index, view);
    notifyDataSetChanged();
  }

  public void removeHeaderView(View view)
  {
    if (headers.remove(view))
    {
      notifyDataSetChanged();
    }
  }

  public void addFooterView(View view)
  {
    addFooterView(footers.size(), view);
  }

  /**
   * Puts the footer at the index among the footers.
   */
  public void addFooterView(int index, View view)
  {
    footers.add(index, view);
    notifyDataSetChanged();
  }

  public void removeFooterView(View view)
  {
    if (footers.remove(view))
    {
      notifyDataSetChanged();
    }
  }

  public int getHeadersCount()
  {
    return headers.size();
  }

  public int getFootersCount()
  {
    return footers.size();
  }

  private int getWrappedCount()
  {
    return wrapped == null ? 0 : wrapped.getCount();
  }

  @Override
  public int getCount()
  {
    return headers.size() + getWrappedCount() + footers.size();
  }

  @Override
  public Object getItem(int position)
  {
    int inner = position - headers.size();
    if (inner < 0 || inner >= getWrappedCount())
    {
      return null;
    }
    return wrapped.getItem(inner);
  }

  @Override
  public long getItemId(int position)
  {
    int inner = position - headers.size();
    if (inner < 0 || inner >= getWrappedCount())
    {
      return -1;
    }
    return wrapped.getItemId(inner);
  }

  @Override
  public int getViewTypeCount()
  {
    // Headers and footers are never recycled; the last type is theirs.
    return (wrapped == null ? 1 : wrapped.getViewTypeCount()) + 1;
  }

  @Override
  public int getItemViewType(int position)
  {
    int inner = position - headers.size();
    if (inner < 0 || inner >= getWrappedCount())
    {
      return IGNORE_ITEM_VIEW_TYPE;
    }
    return wrapped.getItemViewType(inner);
  }

  @Override
  public boolean isEnabled(int position)
  {
    int inner = position - headers.size();
    return inner >= 0 && inner < getWrappedCount() && wrapped.isEnabled(inner);
  }

  @Override
  public boolean areAllItemsEnabled()
  {
    return false;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    if (position < headers.size())
    {
      return headers.get(position);
    }
    int inner = position - headers.size();
    if (inner < getWrappedCount())
    {
      return wrapped.getView(inner, convertView, parent);
    }
    return footers.get(inner - getWrappedCount());
  }
}
