package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

/**
 * Holds an explore page's web view and offers the back key to its listener first, so the page can
 * go back in its own history before the screen closes.
 */
public class ExploreWebViewContainer extends FrameLayout {

  /** Answers whether the web page took the back key. */
  public interface WebListener {
    boolean onBack();
  }

  private WebListener webListener;

  public ExploreWebViewContainer(Context context) {
    super(context);
  }

  public ExploreWebViewContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setWebListener(WebListener webListener) {
    this.webListener = webListener;
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && webListener != null) {
      if (event.getAction() == KeyEvent.ACTION_UP && webListener.onBack()) {
        return true;
      }
    }
    return super.dispatchKeyEvent(event);
  }
}
