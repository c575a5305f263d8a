package com.brarofen.p4.startpage.view.notifycard.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Takes the faded app out of the card and lets the list's height follow its rows again; the card
 * goes when no app is left.
 */
final class RemoveCardAnimationListener implements Animation.AnimationListener {

  private final FreeTrafficLocalCardView card;
  private final ViewGroup.LayoutParams params;
  private final View view;

  RemoveCardAnimationListener(FreeTrafficLocalCardView card, ViewGroup.LayoutParams params,
      View view) {
    this.card = card;
    this.params = params;
    this.view = view;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    card.appsLayout.removeView(view);
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    card.appsLayout.setLayoutParams(params);
    if (card.appsLayout.getChildCount() == 0) {
      card.onDismiss();
      card.setVisibility(View.GONE);
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
