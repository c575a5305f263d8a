package com.brarofen.p4.view;

import android.view.View;

import com.brarofen.mvc.Action;

/**
 * A tap on the cover's action image does the action the online config gave it.
 */
final class GameCardTask implements View.OnClickListener {

  private final HomePageCoverView coverView;
  private final Action action;

  GameCardTask(HomePageCoverView coverView, Action action) {
    this.coverView = coverView;
    this.action = action;
  }

  @Override
  public void onClick(View view) {
    action.execute();
  }
}
