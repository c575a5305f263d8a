package com.brarofen.p4.view;

import android.view.View;

import com.brarofen.p4.action.ViewIntentAction;

/**
 * A navigation item of the cover opens the intent its tag names.
 */
final class NavigationPanelListener implements CoverNavigationPanel.Listener {

  private final HomePageCoverView coverView;

  NavigationPanelListener(HomePageCoverView coverView) {
    this.coverView = coverView;
  }

  @Override
  public void onItemClicked(View item) {
    if (item.getTag() != null) {
      new ViewIntentAction(coverView.getContext(), item.getTag().toString()).execute();
    }
  }
}
