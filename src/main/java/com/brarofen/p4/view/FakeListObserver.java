package com.brarofen.p4.view;

import android.database.DataSetObserver;

/** Rebuilds a FakeListView's children whenever its adapter's data changes. */
final class FakeListObserver extends DataSetObserver {

  private final FakeListView view;

  FakeListObserver(FakeListView view) {
    this.view = view;
  }

  @Override
  public void onChanged() {
    FakeListView.rebuildChildren(view);
  }

  @Override
  public void onInvalidated() {
    FakeListView.rebuildChildren(view);
  }
}
