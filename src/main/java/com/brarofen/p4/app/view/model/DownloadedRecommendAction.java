package com.brarofen.p4.app.view.model;

import android.view.View;

import com.brarofen.mvc.Action;

/**
 * The press on a card recommended after a download: the card's own click action, for the card's
 * view.
 */
final class DownloadedRecommendAction implements Action
{
  private final CardViewModelAppImpl model;
  private final Action clickAction;
  private final View rootView;

  DownloadedRecommendAction(CardViewModelAppImpl model, Action clickAction, View rootView)
  {
    this.model = model;
    this.clickAction = clickAction;
    this.rootView = rootView;
  }

  @Override
  public void execute()
  {
    clickAction.execute();
  }
}
