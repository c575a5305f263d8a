package com.brarofen.p4.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The header and footer wrapper of card lists with sticky section headers: the rows of the
 * wrapped adapter keep its section headers; header and footer rows belong to no section and show
 * an empty one.
 */
public class CardAdapter2 extends CardListAdapter implements StickyListHeadersAdapter
{
  /**
   * The section id of rows that belong to no section.
   */
  static final long NO_SECTION = -1;

  public CardAdapter2(List<View> headers, List<View> footers, ListAdapter wrapped)
  {
    super(headers, footers, (BaseAdapter) wrapped);
  }

  /**
   * The section header of a row of the adapter: its own when it has sections, else an empty view.
   */
  static View headerView(ListAdapter adapter, int position, View convertView, ViewGroup parent)
  {
    if (adapter instanceof StickyListHeadersAdapter && position >= 0
        && position < adapter.getCount())
    {
      return ((StickyListHeadersAdapter) adapter).getHeaderView(position, convertView, parent);
    }
    return convertView != null ? convertView : new View(parent.getContext());
  }

  static long headerId(ListAdapter adapter, int position)
  {
    if (adapter instanceof StickyListHeadersAdapter && position >= 0
        && position < adapter.getCount())
    {
      return ((StickyListHeadersAdapter) adapter).getHeaderId(position);
    }
    return NO_SECTION;
  }

  /**
   * Puts a card at the end of the list, after the wrapped rows.
   */
  public void addCard(View card)
  {
    addFooterView(card);
  }

  /**
   * Takes a header or footer card out of the list.
   */
  public void removeCard(View card)
  {
    removeHeaderView(card);
    removeFooterView(card);
  }

  /**
   * The section header over the header and footer rows; null, the default, leaves theirs empty.
   */
  protected View createHeaderView(ViewGroup parent)
  {
    return null;
  }

  @Override
  public View getHeaderView(int position, View convertView, ViewGroup parent)
  {
    if (headerId(getWrappedAdapter(), position - getHeadersCount()) == NO_SECTION)
    {
      View header = createHeaderView(parent);
      if (header != null)
      {
        return header;
      }
    }
    return headerView(getWrappedAdapter(), position - getHeadersCount(), convertView, parent);
  }

  @Override
  public long getHeaderId(int position)
  {
    return headerId(getWrappedAdapter(), position - getHeadersCount());
  }
}
