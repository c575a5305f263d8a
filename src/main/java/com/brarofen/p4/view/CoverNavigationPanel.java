package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The cover's row of navigation items (the layout's one LinearLayout child). Expanded, each item
 * shows its label under its icon; as the cover scrolls away the labels fade out. A tap on an item
 * goes to the listener.
 */
public class CoverNavigationPanel extends FrameLayout {

  public interface Listener {
    void onItemClicked(View item);
  }

  private Listener listener;
  private float progress = 1.0F;

  public CoverNavigationPanel(Context context) {
    super(context);
  }

  public CoverNavigationPanel(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    for (int i = 0; getItemView(i) != null; i++) {
      getItemView(i).setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View item) {
          if (listener != null) {
            listener.onItemClicked(item);
          }
        }
      });
    }
  }

  /**
   * The item at the index, or null past the last one.
   */
  public View getItemView(int index) {
    if (getChildCount() == 0) {
      return null;
    }
    LinearLayout items = (LinearLayout) getChildAt(0);
    return index < items.getChildCount() ? items.getChildAt(index) : null;
  }

  /**
   * 1 shows the labels fully, 0 hides them.
   */
  public void setProgress(float progress) {
    this.progress = progress;
    for (int i = 0; getItemView(i) != null; i++) {
      if (getItemView(i) instanceof TextView) {
        TextView item = (TextView) getItemView(i);
        item.setTextColor(item.getTextColors().withAlpha((int) (255 * progress)));
      }
    }
  }

  public boolean isExpanded() {
    return progress >= 1.0F;
  }

  public int getExpandedHeight() {
    return getMeasuredHeight();
  }

  /**
   * The height without the labels' line.
   */
  public int getCollapsedHeight() {
    View item = getItemView(0);
    return item instanceof TextView ? getMeasuredHeight() - ((TextView) item).getLineHeight()
        : getMeasuredHeight();
  }
}
