package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A layout whose content slides up over a header, by up to its maximum scroll offset: progress 1
 * shows the whole header (expanded), 0 has the content over it (collapsed).
 */
public class ScrollDownLayout extends LinearLayout {

  /** Hears of the slide's progress, 0 to 1. */
  public interface ScrollChangedListener {
    void onScrollChanged(float progress);
  }

  private ScrollChangedListener listener;
  private boolean scrollEnabled = true;
  private int maxScrollOffset;
  private float progress = 1.0F;
  private ListView targetListView;

  public ScrollDownLayout(Context context) {
    super(context);
  }

  public ScrollDownLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ScrollDownLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setOnScrollChangedListener(ScrollChangedListener listener) {
    this.listener = listener;
  }

  public void setScrollEnabled(boolean enabled) {
    scrollEnabled = enabled;
  }

  public boolean isScrollEnabled() {
    return scrollEnabled;
  }

  public int getMaxScrollOffset() {
    return maxScrollOffset;
  }

  public void setMaxScrollOffset(int offset) {
    maxScrollOffset = offset;
    setProgress(progress);
  }

  public float getScrollProgress() {
    return progress;
  }

  public void expand() {
    setProgress(1.0F);
  }

  public void collapse() {
    setProgress(0.0F);
  }

  /** The list of the page shown under the header now. */
  public void setTargetListView(ListView listView) {
    targetListView = listView;
  }

  public ListView getTargetListView() {
    return targetListView;
  }

  /** Back to a known state: expanded, or else collapsed. */
  public void resetPosition(boolean expanded) {
    if (expanded) {
      expand();
    } else {
      collapse();
    }
  }

  /** Back to the start: expanded. */
  public void reset() {
    expand();
  }

  private void setProgress(float value) {
    progress = Math.max(0.0F, Math.min(1.0F, value));
    scrollTo(0, (int) ((1.0F - progress) * maxScrollOffset));
    if (listener != null) {
      listener.onScrollChanged(progress);
    }
  }
}
