/*
 * Base for list items built from XML. After inflation it calls initViews, so subclasses look up
 * their child views there once those children exist.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class BaseNetContentListItem extends RelativeLayout {

  public BaseNetContentListItem(Context context) {
    super(context);
  }

  public BaseNetContentListItem(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BaseNetContentListItem(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  protected abstract void initViews();

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    initViews();
  }

}
