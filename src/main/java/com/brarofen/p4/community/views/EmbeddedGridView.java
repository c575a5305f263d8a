package com.brarofen.p4.community.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid placed inside a scrolling list or card: it takes the height of all its rows instead of
 * scrolling by itself.
 */
public class EmbeddedGridView extends GridView {

  public EmbeddedGridView(Context context) {
    super(context);
  }

  public EmbeddedGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EmbeddedGridView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int fullHeightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, fullHeightSpec);
  }
}
