package com.brarofen.p4.view;

import android.widget.RelativeLayout;

import com.actionbarsherlock.internal.nineoldandroids.animation.ValueAnimator;

/**
 * Moves the refreshing header's content up by the animated offset.
 */
final class HideUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
  private final RefreshingHeaderView headerView;
  private final RelativeLayout.LayoutParams params;

  HideUpdateListener(RefreshingHeaderView headerView, RelativeLayout.LayoutParams params)
  {
    this.headerView = headerView;
    this.params = params;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation)
  {
    params.topMargin = (Integer) animation.getAnimatedValue();
    headerView.requestLayout();
  }
}
