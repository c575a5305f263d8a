package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling body of a detail page.
 */
public class ContentScrollView extends ScrollView
{
  public ContentScrollView(Context context)
  {
    super(context);
  }

  public ContentScrollView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
