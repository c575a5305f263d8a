package com.brarofen.p4.music.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Drags of the scene strip: a touch marks the start, and the pages follow the damped distance
 * from it. Release is handled by the strip itself.
 */
final class SceneGestureListener extends GestureDetector.SimpleOnGestureListener {

  private final SceneScrollView view;

  SceneGestureListener(SceneScrollView view) {
    this.view = view;
  }

  @Override
  public boolean onDown(MotionEvent event) {
    view.touchStartX = event.getX();
    view.notifyStateChanged(true);
    return true;
  }

  @Override
  public boolean onScroll(MotionEvent start, MotionEvent current, float distanceX,
      float distanceY) {
    view.scrollWithDamping(current.getX() - view.touchStartX);
    return true;
  }
}
