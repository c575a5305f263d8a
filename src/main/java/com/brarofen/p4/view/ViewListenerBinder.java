package com.brarofen.p4.view;

import android.view.View;

/**
 * Makes a view answer taps with a listener.
 */
public final class ViewListenerBinder {

  public void bind(View view, View.OnClickListener listener) {
    view.setOnClickListener(listener);
  }
}
