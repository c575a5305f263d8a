/*
 * Grid view measured with an effectively unbounded height, so it takes the full height of all its
 * rows.
 */
package com.brarofen.p4.video2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.brarofen.p4.view.ContentGridView;

public class NoScrollGridView extends ContentGridView {

  public NoScrollGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // MeasureSpec keeps the mode in the top two bits, so the size must fit in the lower 30 bits,
    // hence MAX_VALUE >> 2. AT_MOST lets the grid grow to fit its content.
    int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, expandSpec);
  }

}
