package com.brarofen.p4.settings;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the tip be swiped away: a finger that goes down on it and is lifted more than a third of
 * the tip's height lower closes it.
 */
final class FollowUsTouchListener implements View.OnTouchListener {

  private final FollowUsTipsTransparentActivity activity;

  FollowUsTouchListener(FollowUsTipsTransparentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        activity.touchOffset = event.getY();
        return true;
      case MotionEvent.ACTION_UP:
        if (event.getY() - activity.touchOffset > view.getHeight() / 3f) {
          activity.finish();
        }
        return true;
      default:
        return true;
    }
  }
}
