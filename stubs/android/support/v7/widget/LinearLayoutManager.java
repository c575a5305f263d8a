// Stand-in for recyclerview-v7's LinearLayoutManager (not served by any registry): stacks the
// stand-in RecyclerView's item views top to bottom.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

  public LinearLayoutManager(Context context) {
  }

  public int findFirstVisibleItemPosition() {
    return findVisibleItemPosition(false);
  }

  public int findLastVisibleItemPosition() {
    return findVisibleItemPosition(true);
  }

  @Override
  int measureChildren(RecyclerView parent, int width) {
    int innerWidth = width - parent.getPaddingLeft() - parent.getPaddingRight();
    int top = parent.getPaddingTop();
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      if (child.getVisibility() != View.GONE) {
        measureChild(parent, child, innerWidth);
        top += place(child, parent.getPaddingLeft(), top);
      }
    }
    return top + parent.getPaddingBottom();
  }
}
