package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The cover's search box: the hint text and the search icon, in one row.
 */
public class CoverSearchContainer extends LinearLayout {

  public CoverSearchContainer(Context context) {
    super(context);
  }

  public CoverSearchContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
