/*
 * Full-screen overlay base that dismisses at most once, removes itself from its parent, and
 * decides whether a touch goes to its children, to the overlay itself, or nowhere. Subclasses
 * override shouldDismissOnTouch and removeSelf to change when and how it goes away.
 */
package com.ixvilin.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.ixvilin.app.ActivityAware;
import com.ixvilin.app.BackPressInterceptor;
import com.ixvilin.app.CleanActivity;
import com.ixvilin.utils.ViewUtils;

public abstract class BaseOverlayView extends RelativeLayout implements ActivityAware, BackPressInterceptor {
  protected CleanActivity activity;
  /**
   * Set once by dismiss and never reset, so later dismiss calls do nothing.
   */
  private boolean dismissed = false;

  public BaseOverlayView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public final boolean isDismissed() {
    return dismissed;
  }

  protected boolean shouldDismissOnTouch(MotionEvent event) {
    return false;
  }

  @Override
  public boolean handleBack(CleanActivity activity) {
    this.dismiss();
    return true;
  }

  public final void dismiss() {
    if (!dismissed) {
      dismissed = true;
      removeSelf();
    }
  }

  protected void removeSelf() {
    ViewUtils.removeFromParent(this);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // After dismissal every touch is intercepted, so children get nothing more. Before that, only
    // a down touch that shouldDismissOnTouch accepts is taken, and it dismisses the overlay.
    boolean intercepted = true;
    if (!dismissed) {
      if (event.getActionMasked() == MotionEvent.ACTION_DOWN && shouldDismissOnTouch(event)) {
        dismiss();
      } else {
        intercepted = false;
      }
    }

    return intercepted;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Consumes every touch that reaches it, so views beneath the overlay never get one.
    return true;
  }

  @Override
  public void setActivity(CleanActivity activity) {
    this.activity = activity;
  }
}
