package com.brarofen.p4.music.view;

import com.actionbarsherlock.internal.nineoldandroids.animation.Animator;

import java.util.List;

/**
 * The end of a settle on the neighbour page: the page left behind on the far side moves to the
 * other end of the strip, so the neighbour becomes the middle page; the pages go back to their
 * places and the state listeners hear that the strip stopped.
 */
final class SettleAnimatorListener implements Animator.AnimatorListener {

  private final SceneScrollView view;
  private final boolean isRight;

  SettleAnimatorListener(SceneScrollView view, boolean isRight) {
    this.view = view;
    this.isRight = isRight;
  }

  @Override
  public void onAnimationStart(Animator animation) {
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    List<SceneContentView> pages = view.contentViews;
    SceneContentView moved = pages.remove(isRight ? 0 : pages.size() - 1);
    view.removeView(moved);
    pages.add(isRight ? pages.size() : 0, moved);
    view.addView(moved, isRight ? -1 : 0);
    for (int i = 0; i < pages.size(); i++) {
      pages.get(i).setPosition(SceneContentView.Position.values()[i]);
      pages.get(i).resetTranslation();
    }
    view.notifyStateChanged(false);
  }

  @Override
  public void onAnimationCancel(Animator animation) {
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
  }
}
