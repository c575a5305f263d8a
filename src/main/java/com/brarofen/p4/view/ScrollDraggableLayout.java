package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A layout above the pages of a tab host: the visible page hands it its scroll view, and a drag on
 * the layout that no child takes scrolls that view.
 */
public class ScrollDraggableLayout extends LinearLayout {

  private View contentScrollView;

  public ScrollDraggableLayout(Context context) {
    super(context);
  }

  public ScrollDraggableLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setContentScrollView(View contentScrollView) {
    this.contentScrollView = contentScrollView;
  }

  public void releaseContentScrollView() {
    this.contentScrollView = null;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // A content list takes the drags only when it was made draggable.
    if (contentScrollView != null && contentScrollView.isShown() && (!(contentScrollView instanceof ContentListView)
        || ((ContentListView) contentScrollView).isDraggable())) {
      return contentScrollView.onTouchEvent(event);
    }
    return super.onTouchEvent(event);
  }
}
