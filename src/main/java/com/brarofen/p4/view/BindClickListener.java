package com.brarofen.p4.view;

import android.view.View;

import com.brarofen.mvc.Action;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.search.utils.SearchConst;

/**
 * A tap on the cover's search box: its action, or without one the home search.
 */
final class BindClickListener implements View.OnClickListener {

  private final HomePageCoverView coverView;
  private final Action action;

  BindClickListener(HomePageCoverView coverView, Action action) {
    this.coverView = coverView;
    this.action = action;
  }

  @Override
  public void onClick(View view) {
    if (action != null) {
      action.execute();
    } else {
      SearchLauncher.launch(coverView.getContext(), SearchConst.SearchType.HOMEPAGE);
    }
  }
}
