package com.brarofen.accessibility.hibernation.view;

import android.graphics.drawable.Drawable;

/**
 * One icon waiting for, or running, its slide-in on an AppIconsView.
 */
class IconSet {
  final AppIconsView view;
  final Drawable drawable;
  final IconSetListener listener;

  IconSet(AppIconsView view, Drawable drawable, IconSetListener listener) {
    this.view = view;
    this.drawable = drawable;
    this.listener = listener;
  }
}
