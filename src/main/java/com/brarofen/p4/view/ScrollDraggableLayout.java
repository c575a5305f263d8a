package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A layout above the pages of a tab host: the visible page hands it its scroll view, and a drag on
 * the layout that no child takes scrolls that view.
 */
public class ScrollDraggableLayout extends LinearLayout {

  private ContentScrollView contentScrollView;

  public ScrollDraggableLayout(Context context) {
    super(context);
  }

  public ScrollDraggableLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setContentScrollView(ContentScrollView contentScrollView) {
    this.contentScrollView = contentScrollView;
  }

  public void releaseContentScrollView() {
    this.contentScrollView = null;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (contentScrollView != null && contentScrollView.isShown()) {
      return contentScrollView.onTouchEvent(event);
    }
    return super.onTouchEvent(event);
  }
}
