// Stand-in for recyclerview-v7's GridLayoutManager (not served by any registry): lays the stand-in
// RecyclerView's item views out in rows of spanCount equal columns; each item takes the spans
// that its SpanSizeLookup gives.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

public class GridLayoutManager extends LinearLayoutManager {
  private final int spanCount;
  private SpanSizeLookup spanSizeLookup = new DefaultSpanSizeLookup();

  public GridLayoutManager(Context context, int spanCount) {
    super(context);
    this.spanCount = spanCount;
  }

  public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
    this.spanSizeLookup = spanSizeLookup;
  }

  @Override
  int measureChildren(RecyclerView parent, int width) {
    int spanWidth = (width - parent.getPaddingLeft() - parent.getPaddingRight()) / spanCount;
    int top = parent.getPaddingTop();
    int usedSpans = 0;
    int rowHeight = 0;
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      if (child.getVisibility() == View.GONE) {
        continue;
      }
      int span = Math.min(spanCount, spanSizeLookup.getSpanSize(parent.getChildAdapterPosition(child)));
      if (usedSpans + span > spanCount) {
        top += rowHeight;
        usedSpans = 0;
        rowHeight = 0;
      }
      measureChild(parent, child, span * spanWidth);
      rowHeight = Math.max(rowHeight, place(child, parent.getPaddingLeft() + usedSpans * spanWidth, top));
      usedSpans += span;
    }
    return top + rowHeight + parent.getPaddingBottom();
  }

  public static abstract class SpanSizeLookup {
    public abstract int getSpanSize(int position);
  }

  static final class DefaultSpanSizeLookup extends SpanSizeLookup {
    @Override
    public int getSpanSize(int position) {
      return 1;
    }
  }
}
