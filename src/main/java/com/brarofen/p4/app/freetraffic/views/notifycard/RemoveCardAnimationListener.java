package com.brarofen.p4.app.freetraffic.views.notifycard;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Takes the faded app out of the card and lets the list's height follow its rows again; the card
 * is dismissed when no app is left.
 */
final class RemoveCardAnimationListener implements Animation.AnimationListener {

  private final WaitForInstallNotifyCardView card;
  private final ViewGroup.LayoutParams layoutParams;
  private final View removedView;

  RemoveCardAnimationListener(WaitForInstallNotifyCardView card,
      ViewGroup.LayoutParams layoutParams, View removedView) {
    this.card = card;
    this.layoutParams = layoutParams;
    this.removedView = removedView;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    card.appsLayout.removeView(removedView);
    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    card.appsLayout.setLayoutParams(layoutParams);
    if (card.appsLayout.getChildCount() == 0) {
      card.dismiss(card);
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
