package com.brarofen.p4.view;

import com.actionbarsherlock.internal.nineoldandroids.animation.Animator;

/**
 * Tells the hide listener once the refreshing header has slid out.
 */
final class HideAnimatorListener implements Animator.AnimatorListener
{
  private final RefreshingHeaderView headerView;
  private final RefreshingHeaderView.HideListener listener;

  HideAnimatorListener(RefreshingHeaderView headerView, RefreshingHeaderView.HideListener listener)
  {
    this.headerView = headerView;
    this.listener = listener;
  }

  @Override
  public void onAnimationStart(Animator animation)
  {
  }

  @Override
  public void onAnimationEnd(Animator animation)
  {
    if (listener != null)
    {
      listener.onHidden();
    }
  }

  @Override
  public void onAnimationCancel(Animator animation)
  {
  }

  @Override
  public void onAnimationRepeat(Animator animation)
  {
  }
}
