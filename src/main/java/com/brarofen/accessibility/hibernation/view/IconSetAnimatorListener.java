package com.brarofen.accessibility.hibernation.view;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * After an icon slid in: recycles the faded view, tells the icon's listener, then starts the next
 * queued icon or ends the animating state.
 */
class IconSetAnimatorListener extends AnimatorListenerAdapter {
  final AppIconsView view;
  final IconSet iconSet;

  IconSetAnimatorListener(AppIconsView view, IconSet iconSet) {
    this.view = view;
    this.iconSet = iconSet;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    view.recycleTopIcon();
    if (iconSet.listener != null) {
      iconSet.listener.onIconSetShown();
    }
    IconSet next = view.pendingIcons.poll();
    if (next != null) {
      view.showNextIcons(next);
    } else {
      view.animating = false;
    }
  }
}
