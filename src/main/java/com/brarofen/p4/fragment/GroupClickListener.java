package com.brarofen.p4.fragment;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Folds an open group of an expandable list fragment, or opens a folded one.
 */
final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
  private final NetworkExpandableListAsyncloadFragment<?, ?> fragment;

  GroupClickListener(NetworkExpandableListAsyncloadFragment<?, ?> fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
    if (fragment.getListView().isGroupExpanded(groupPosition)) {
      fragment.getListView().collapseGroup(groupPosition);
    } else {
      fragment.getListView().expandGroup(groupPosition);
    }
    return true;
  }
}
