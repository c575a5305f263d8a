package com.brarofen.p4.adapter;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.List;

/**
 * The header and footer wrapper that card lists set on their list view.
 */
public class CardListAdapter extends HeaderFooterAdapter
{
  public CardListAdapter(List<View> headers, List<View> footers, BaseAdapter wrapped)
  {
    super(headers, footers, wrapped);
  }

  /**
   * Puts the view before the rows, after any header already there.
   */
  public void setHeader(View header)
  {
    addHeaderView(header);
  }

  /**
   * Shows the rows of the adapter.
   */
  public void setUserAdapter(ListAdapter adapter)
  {
    setWrappedAdapter((BaseAdapter) adapter);
  }

  /**
   * Puts the header at the index among the headers, or last when there are fewer.
   */
  public void insertHeaderView(int index, View header)
  {
    addHeaderView(Math.min(index, getHeadersCount()), header);
  }

  /**
   * Puts the footer at the index among the footers, or last when there are fewer.
   */
  public void insertFooterView(int index, View footer)
  {
    addFooterView(Math.min(index, getFootersCount()), footer);
  }

  /**
   * Takes the view away, whether it is a header or a footer.
   */
  public void removeView(View view)
  {
    removeHeaderView(view);
    removeFooterView(view);
  }

  /**
   * Shows the view after the rows, where an empty list has none.
   */
  public void setPlaceholder(View placeholder)
  {
    addFooterView(placeholder);
  }
}
