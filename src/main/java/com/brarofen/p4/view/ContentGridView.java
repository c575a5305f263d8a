package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** The grid that content screens lay their cards out in. */
public class ContentGridView extends GridView {

  public ContentGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
