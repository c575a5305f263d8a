package com.brarofen.p4.view;

import android.view.View;

/**
 * The click listener of one item of a FakeListView: it marks the clicked item as the selected one
 * of the list.
 */
final class FakeListItemClickListener implements View.OnClickListener {

  private final FakeListView view;
  private final View itemView;

  FakeListItemClickListener(FakeListView view, View itemView, int position) {
    this.view = view;
    this.itemView = itemView;
  }

  @Override
  public void onClick(View clicked) {
    for (int i = 0; i < view.getChildCount(); i++) {
      view.getChildAt(i).setSelected(view.getChildAt(i) == itemView);
    }
  }
}
