package com.brarofen.p4.view;

import android.database.DataSetObserver;

/**
 * Keeps the home list's scroll footer only while the list has no items of its own.
 */
final class DataSetChangeObserver extends DataSetObserver
{
  private final HomePageListView listView;

  DataSetChangeObserver(HomePageListView listView)
  {
    this.listView = listView;
  }

  @Override
  public void onChanged()
  {
    listView.headerAdapter.removeFooterView(listView.footerContainer);
    if (listView.wrappedAdapter.getCount() == 0)
    {
      listView.headerAdapter.addFooterView(listView.footerContainer);
    }
  }
}
