package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds an explore page's tabs and pager: tells its listener when the page comes on screen and
 * when it leaves, and keeps touches from the pager while the page slides in.
 */
public class ExploreViewPagerContainer extends FrameLayout {

  /** Hears when the page comes on screen and when it leaves. */
  public interface Listener {
    void onAttached();

    void onDetached();
  }

  private Listener listener;
  private boolean touchBlocked;

  public ExploreViewPagerContainer(Context context) {
    super(context);
  }

  public ExploreViewPagerContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public void setTouchBlocked(boolean blocked) {
    touchBlocked = blocked;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    return touchBlocked || super.onInterceptTouchEvent(event);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (listener != null) {
      listener.onAttached();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    if (listener != null) {
      listener.onDetached();
    }
    super.onDetachedFromWindow();
  }
}
