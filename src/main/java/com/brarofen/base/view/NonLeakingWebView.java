package com.brarofen.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A WebView made with the application context, so it holds no activity after the screen is gone,
 * and that leaves its parent before it is destroyed.
 */
public class NonLeakingWebView extends WebView {

  public NonLeakingWebView(Context context) {
    super(context.getApplicationContext());
  }

  public NonLeakingWebView(Context context, AttributeSet attrs) {
    super(context.getApplicationContext(), attrs);
  }

  public NonLeakingWebView(Context context, AttributeSet attrs, int defStyle) {
    super(context.getApplicationContext(), attrs, defStyle);
  }

  @Override
  public void destroy() {
    if (getParent() instanceof ViewGroup) {
      ((ViewGroup) getParent()).removeView(this);
    }
    super.destroy();
  }
}
