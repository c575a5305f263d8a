package com.brarofen.p4.view;

import android.database.DataSetObserver;

/**
 * Drops the placeholder of a tags list once its rows come.
 */
final class TagsListDataObserver extends DataSetObserver
{
  private final TagsListView listView;

  TagsListDataObserver(TagsListView listView)
  {
    this.listView = listView;
  }

  @Override
  public void onChanged()
  {
    if (listView.userAdapter.getCount() > 0)
    {
      listView.headerAdapter.removeFooterView(listView.headerContainer);
    }
  }
}
