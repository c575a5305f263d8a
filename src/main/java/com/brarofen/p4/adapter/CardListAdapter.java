package com.brarofen.p4.adapter;

import android.view.View;
import android.widget.BaseAdapter;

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
}
