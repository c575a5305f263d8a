package com.brarofen.p4.search.view;

import android.view.View;

/** "View all" tells the group's more listener. */
final class ViewAllClickListener implements View.OnClickListener {

  private final BaseHotQueriesCardGroup group;

  ViewAllClickListener(BaseHotQueriesCardGroup group) {
    this.group = group;
  }

  @Override
  public void onClick(View view) {
    if (group.moreListener != null) {
      group.moreListener.onMoreClick();
    }
  }
}
